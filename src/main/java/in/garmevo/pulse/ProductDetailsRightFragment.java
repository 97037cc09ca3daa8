/*
 * Shows a product's technical specifications as HTML in a WebView, looked up by nid in the local
 * database, with a fallback message picked by the isGenWork string resource when none exist.
 * onCreateView must run first: it binds the WebView and the tracker and reads the cookie and token
 * from shared preferences, which the later lifecycle calls and the download helpers use. The
 * helpers scan HTML for image src values and keep copies in an app-private external Images folder.
 * Missing images are downloaded with the stored cookie and token, and images already on disk are
 * inlined as base64 PNG data.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a product's technical specifications as HTML in a WebView. The product comes from the
 * static nid, which onActivityCreated sets from the fragment's arguments.
 */
public class ProductDetailsRightFragment extends Fragment 
{
	WebView getProductDetailsTechSpec;
	private static String nodeJsonResponseString;
	SharedPreferences sharedPreferences;
	/**
	 * Static, so every instance shares them; cookie and token are refreshed in each onCreateView
	 * and sent with image downloads.
	 */
	private static String cookie, nid, token;
	/**
	 * Filled by downloadLogicFromBody: webImage holds the src values found, and webImageName holds
	 * the matching file names used on disk.
	 */
	public static String webImage[],webImageName[];
	private ArrayList<String> webImageList = new ArrayList<String>();
	private ArrayList<String> webImageNameList = new ArrayList<String>();
	String isGenwork;
	Tracker t;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = null;
		try
		{
			view = inflater.inflate(R.layout.product_details_right_fragment, container, false);
			// Compared with "yes" in onActivityCreated to choose the fallback message.
			isGenwork=getResources().getString(R.string.isGenWork);
			t = ((GoogleAnalyticsApplication) getActivity().getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
			getProductDetailsTechSpec=(WebView)view.findViewById(R.id.getSecondFragment);
			
			t = ((GoogleAnalyticsApplication) getActivity().getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
			sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check",Context.MODE_PRIVATE);
			cookie = sharedPreferences.getString("Cookie", "");
			token = sharedPreferences.getString("token", "");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any failure while binding views leaves the fragment with no view.
			view = null;
		}
		return view;
	}
	@Override
	public void onStart() 
	{
		super.onStart();
		// onStart follows onActivityCreated, so the screen name carries the nid this instance just
		// read from its arguments.
		t.setScreenName("Product Key Points Page(" +nid+ ")");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// With no arguments the previous static nid is kept, which may be another instance's
		// value.
		nid = getArguments() != null ? getArguments().getString("nid") : nid;
		nodeJsonResponseString = new FacesDatabaseHandler(getActivity()).getProductNodeResponse(nid);
		// Passes the key path field_technical_specifications, und, safe_value to pull the spec
		// HTML out of the stored node JSON.
		String getTechSpec=ProductCategoryIds.parseJSONResponseToGetVidOfProductsFromVocabulary(nodeJsonResponseString,"field_technical_specifications","und","safe_value");
		if(!getTechSpec.isEmpty())
		{
			// The base URL and history URL are empty, so only the HTML string itself is shown.
			getProductDetailsTechSpec.loadDataWithBaseURL("", getTechSpec, "text/html", "UTF-8", "");
		}
		else
		{
			if( isGenwork.equals("yes"))
				getProductDetailsTechSpec.loadDataWithBaseURL("", "Talking points not found", "text/html", "UTF-8", "");
			else
				getProductDetailsTechSpec.loadDataWithBaseURL("", "Specification not found", "text/html", "UTF-8", "");
		}
	}
	@Override
	public void onResume() 
	{
		super.onResume();
	}
	static ProductDetailsRightFragment newInstance(Bundle bundle) 
	{
		ProductDetailsRightFragment fragment = new ProductDetailsRightFragment();
		fragment.setArguments(bundle);
		// nid is static, so all instances share it. Each instance sets it again from its own
		// arguments in onActivityCreated.
		nid = bundle.getString("nid");
		return fragment;
	}
	public String imagePath(String imgPath) 
	{
		File folderDir = null;
		String outPutText = "";
		// This same folder is used by alreadyDownload and downloadUserProfileImages, so a name
		// saved by one is found by the others.
		folderDir = new File(getActivity().getExternalFilesDir("Features"), "/Images");
		Bitmap bmp = BitmapFactory.decodeFile(folderDir + "/" + imgPath);
		ByteArrayOutputStream BAOS = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect; flag 0 is Base64.DEFAULT.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, BAOS);
		String img_str = Base64.encodeToString(BAOS.toByteArray(), 0);
		//image inline str
		outPutText = "data:image/png;base64," + img_str + "\" width=\"auto\" height=\"auto\"" + "\"";
		return outPutText;
	}
	public boolean alreadyDownload(String images)
	{
		File folderDir = null;
		folderDir = new File(getActivity().getExternalFilesDir("Features"), "/Images");
		// A file counts as present only if it decodes as an image, so a missing or unreadable file
		// returns false.
		Bitmap icon = BitmapFactory.decodeFile(folderDir + "/" + images);
		if (icon != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	public void downloadUserProfileImages(String imageName, String imageURL, String density) 
	{
		Bitmap bitmap = null;
		System.gc();
		// Store image in device
		bitmap = ImageDownloader.getBitmapFromURLProduct(imageURL,cookie,token,density);
		String filename = imageName;
		File folderDir = null;
		folderDir = new File(getActivity().getExternalFilesDir("Features"), "/Images");
		StoreImagesInDevice storeImagesInDevice = new StoreImagesInDevice();
		storeImagesInDevice.saveExternalPrivateStorage(folderDir, filename,bitmap);
	}
	private String downloadLogicFromBody(String entryString)
	{
		// Regex to find all images from body
		int i1 = 0, i2 = 0, j;
		String REGEX = "src=\"";
		String REGEX2 = "icons/";
		/* Start finding image URL */
		Pattern p = Pattern.compile(Pattern.quote(REGEX) + "(.*?)" + Pattern.quote("\""));
		Matcher m = p.matcher(entryString);
		while (m.find())
		{
			String s = m.group(1);
			webImageList.add(s);
			i1++;
		}
		webImage = (String[]) webImageList.toArray(new String[0]);
		for (int i = 0; i < webImage.length; i++)
		{
			/* Start finding image Name */
			Pattern p2 = Pattern.compile(Pattern.quote(REGEX2) + "(.*?)" + Pattern.quote("."));
			Matcher m2 = p2.matcher(webImage[i]);
			while (m2.find())
			{
				String s = m2.group(1);
				webImageNameList.add(s);
				i2++;
			}
		}
		webImageName = (String[]) webImageList.toArray(new String[0]);
		for (j = 0; j < webImageName.length; j++)
		{
			// The file name is the whole src value with slashes turned into underscores, so
			// a/icons/x.png becomes a_icons_x.png and every image sits in one folder.
			webImageName[j] = webImageName[j].replace('/', '_');
		}
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// For example, a density of 2.0 becomes the string "2.0".
		float den = displaymetrics.density;
		String dens = String.valueOf(den);
		for (int i = 0; i < webImage.length; i++)
		{
			//if image doesnot exist, download image
			if (!(alreadyDownload(webImageName[i]))) 
			{
				downloadUserProfileImages(webImageName[i], webImage[i],dens);
			} 
			else 
			{
				String path_url = imagePath(webImageName[i]);
				entryString = entryString.replace(webImage[i],path_url);
			}
		}
		return entryString;
	}
}
