/*
 * Builds the meeting form, checks it, stores one row and clears the form for the next entry.
 * onCreateView loads the taxonomy name-to-tid map once into taxo_hash_name. That map picks the
 * city suggestions, validates state and city, and supplies the tids saveMeeting stores. The camera
 * button returns through onActivityResult, which writes a JPEG and keeps its path in photoPath
 * until saveMeeting stores and resets it. Submit runs validateAllData() and, only if it passes,
 * saveMeeting().
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The Capture page: records a meeting with a person (name, phone, email, state and city from the
 * "Country_List" taxonomy, interest, comment and an optional photo) in the meeting table.
 * ConnectionSendDataToServer uploads the row (the photo to S3, then meeting_form/upload); it is
 * started at once when online, and the Outbox lists the row until it is sent.
 */
public class MeetingFragment extends Fragment {

	/**
	 * Matched in onActivityResult to pick out the camera's answer.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Name-to-tid map of the taxonomy; both the state and the city text are looked up in it.
	 */
	HashMap<String, Integer> taxo_hash_name = new HashMap<String, Integer>();
	EditText meetName, meetPhone, meetEmail, meetInterest, meetComment;
	AutoCompleteTextView textState, textCity;
	ImageView meetPhoto;
	/** Local photo file, "" while none was taken. */
	String photoPath = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_meeting, container, false);
		FontUtil.overrideFonts(getActivity(), view);
		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());

		meetName = (EditText) view.findViewById(R.id.meetName);
		meetPhone = (EditText) view.findViewById(R.id.meetPhone);
		meetEmail = (EditText) view.findViewById(R.id.meetEmail);
		textState = (AutoCompleteTextView) view.findViewById(R.id.meetState);
		textCity = (AutoCompleteTextView) view.findViewById(R.id.meetCity);
		meetInterest = (EditText) view.findViewById(R.id.meetInterest);
		meetComment = (EditText) view.findViewById(R.id.meetComment);
		meetPhoto = (ImageView) view.findViewById(R.id.meetPhoto);
		// Suggestions appear after one typed character.
		textState.setThreshold(1);
		textCity.setThreshold(1);

		// As in RegistrationActivity: the states are the children of "India", and a known state
		// name offers its cities.
		taxo_hash_name = sandiskDatabaseHandler.getAllTaxonomyTermInHashMapByName("Country_List");
		textState.setAdapter(taxonomyAdapter(sandiskDatabaseHandler.getPidTaxonomyTermByCountry("India", "Country_List")));
		textState.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Only an exact, case-sensitive match of the whole text swaps the city list; a
				// partial name leaves the previous suggestions in place.
				Integer tid = taxo_hash_name.get(editable.toString());
				if (tid != null) {
					// The state's tid is passed as the parent id, so the list holds that state's
					// child terms.
					textCity.setAdapter(taxonomyAdapter(String.valueOf(tid)));
				}
			}
		});

		// No EXTRA_OUTPUT: the camera answers with the picture in the result's "data" extra.
		view.findViewById(R.id.meetPhotoButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// If no app can take the intent, the call throws and the toast is shown
					// instead.
					startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
				} catch (Exception e) {
					e.printStackTrace();
					GarmevoUtil.showAppToast(getActivity(), "Camera is not available.");
				}
			}
		});

		view.findViewById(R.id.meetSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validateAllData()) {
					saveMeeting();
				}
			}
		});
		return view;
	}

	/**
	 * Lists the names of the terms whose parent is pid, in the order the handler returns them, as
	 * suggestions for an AutoCompleteTextView.
	 */
	private ArrayAdapter<String> taxonomyAdapter(String pid) {
		List<String> names = new ArrayList<String>();
		for (TaxonomyDataBean bean : sandiskDatabaseHandler.getAllTaxonomyByPid(pid, "Country_List")) {
			names.add(bean.getTaxoItemName());
		}
		return new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names);
	}

	/**
	 * The photo is written to Faces/Selfie as JPEG quality 60, where the other screens keep
	 * theirs; ConnectionSendDataToServer deletes it once the meeting is uploaded.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a cancelled capture and a result without extras are ignored,
		// leaving photoPath unchanged.
		if (requestCode != CAMERA_CAPTURE_IMAGE_REQUEST_CODE || resultCode != Activity.RESULT_OK
				|| data == null || data.getExtras() == null) {
			return;
		}
		try {
			// Without EXTRA_OUTPUT this is the small thumbnail the camera returns, not a full-size
			// picture.
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			File dir = new File(getActivity().getExternalFilesDir("Faces"), "/Selfie");
			dir.mkdirs();
			// The millisecond timestamp keeps names distinct; a retake writes a new file and
			// photoPath moves to it.
			File photoFile = new File(dir, "meetingImageIMG_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream fo = new FileOutputStream(photoFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fo);
			fo.close();
			// Set only after the file is written and closed, so a failed write keeps the previous
			// path.
			photoPath = photoFile.getPath();
			meetPhoto.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			GarmevoUtil.showAppToast(getActivity(), "Please retake the image");
		}
	}

	/**
	 * Name, phone, state and city are required; state and city must be names of the taxonomy,
	 * and an email, when given, must look like one.
	 */
	private boolean validateAllData() {
		// Checks run in field order and stop at the first failure, which gets the error mark and
		// the focus.
		boolean isValid = false;
		String email = meetEmail.getText().toString().trim();
		if (meetName.getText().toString().trim().equals("")) {
			meetName.setError("Name field should not be empty.");
			meetName.requestFocus();
		} else if (meetPhone.getText().toString().trim().equals("")) {
			meetPhone.setError("Phone field should not be empty.");
			meetPhone.requestFocus();
		} else if (!email.equals("") && !Pattern.compile(".+@.+\\.[a-z]+").matcher(email).matches()) {
			meetEmail.setError("Invalid email id.");
			meetEmail.requestFocus();
		} else if (taxo_hash_name.get(textState.getText().toString().trim()) == null) {
			textState.setError("Select a valid State.");
			textState.requestFocus();
		} else if (taxo_hash_name.get(textCity.getText().toString().trim()) == null) {
			textCity.setError("Select a valid City");
			textCity.requestFocus();
		} else {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * State and city are stored as taxonomy tids, as RegistrationActivity sends them. The date is
	 * in seconds, which the Outbox and the upload read back.
	 */
	private void saveMeeting() {
		// validateAllData has just passed, so both lookups find a tid and String.valueOf never
		// writes "null" here.
		sandiskDatabaseHandler.insertMeeting(meetName.getText().toString().trim(), ToastUserMessage.getUnixTime(),
				ToastUserMessage.getGUID(), meetPhone.getText().toString().trim(), meetEmail.getText().toString().trim(),
				String.valueOf(taxo_hash_name.get(textState.getText().toString().trim())),
				String.valueOf(taxo_hash_name.get(textCity.getText().toString().trim())),
				meetInterest.getText().toString().trim(), meetComment.getText().toString().trim(), photoPath, 0, "");

		if (GarmevoUtil.isOnline(getActivity())) {
			// Online, the upload service is started right away; offline nothing is started and the
			// row stays stored.
			getActivity().startService(new Intent(getActivity(), ConnectionSendDataToServer.class));
			ToastUserMessage.message(getActivity(), "Data has been saved.");
		} else {
			ToastUserMessage.message(getActivity(), "Data has been saved and will be uploaded when connection is available.");
		}

		// The form is emptied for the next meeting.
		for (EditText field : new EditText[] {meetName, meetPhone, meetEmail, textState, textCity, meetInterest, meetComment}) {
			field.setText("");
			field.setError(null);
		}
		// Resetting photoPath keeps the next meeting from reusing this photo.
		photoPath = "";
		meetPhoto.setImageDrawable(null);
	}
}
