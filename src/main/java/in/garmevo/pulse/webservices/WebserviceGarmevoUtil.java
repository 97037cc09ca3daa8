/*
 * Wraps each remote endpoint of one backend in a static method that builds a request, sends it
 * through a fresh WebserviceClient and hands back the reply. Each method appends a fixed path to
 * the caller's base url and fills form fields from its arguments. Every method except the login
 * call also sends the session Cookie and X-CSRF-Token headers the caller supplies. It then calls
 * CallWebservice with GET or POST and reads the body and status code from the client. The body is
 * returned as a string, while the status code is stored as text in one of two shared static fields
 * that the caller reads after the call. Exceptions from the request are caught and printed inside,
 * so callers learn the outcome only from the returned string and that field.
 */
package in.garmevo.pulse.webservices;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import in.garmevo.pulse.webservices.WebserviceClient.RequestMethod;

/**
 * Holds no instance state: every member is static, and the only data kept between calls is in the
 * two status-code fields below, which every request method overwrites.
 */
public class WebserviceGarmevoUtil {

	/**
	 * getSimpleName yields "WebserviceGarmevoUtil". Only the home video call logs with this tag;
	 * the rest use System.out or a fixed tag.
	 */
	private static String LOG_TAG = WebserviceGarmevoUtil.class.getSimpleName();
	/**
	 * Status code of the latest request, as text; for example, a code of 200 is stored as "200".
	 * Most methods write it, and each one overwrites the value left by the one before, so read it
	 * right after the call returns and before any other method here runs. The four methods that
	 * write responseCodeTraining leave this field unchanged.
	 */
	public static String responseMessageCode;
	/**
	 * Written only by the training-taken, training zip, certificate mail and attendance report
	 * methods, so a check on responseMessageCode after one of those four calls sees an older
	 * value.
	 */
	public static String responseCodeTraining;

	/**
	 * Posts the user name and password as the form fields "username" and "password" and returns
	 * the raw reply body. It sends no headers, which sets it apart from every other method here.
	 * The status code is left in responseMessageCode for the caller to read.
	 */
	public static String callWebserviceLoginUser(String userName, String passWord, String url) {
		ArrayList<NameValuePair> paramsGetLoginService = new ArrayList<NameValuePair>();
		String jsonGetUserLoginResponse = "";
		int responseCode;
		String message;
		// The path is appended with no separator, so the base must end in a slash; a base ending
		// "api/" gives "api/user/login", while a base ending "api" gives "apiuser/login".
		String webserviceLoginUrl = url + "user/login";
		paramsGetLoginService.add(new BasicNameValuePair("username", userName));
		paramsGetLoginService.add(new BasicNameValuePair("password", passWord));
		WebserviceClient client = new WebserviceClient();
		try {
			// Passing null for the header list means no Cookie or X-CSRF-Token is sent with this
			// request.
			client.CallWebservice(RequestMethod.POST, webserviceLoginUrl, null,
					paramsGetLoginService);
		} catch (Exception ex) {
			// The exception is printed and swallowed, so the method still reads the message, body
			// and code from the client. What those getters return after a failed request depends
			// on WebserviceClient.
			ex.printStackTrace();
		}

		// Here the message is only printed; it never reaches the caller.
		message = client.getMessage();
		System.out.println("callWebserviceGetUserLogin message :" + message);

		jsonGetUserLoginResponse = client.getResponse();
		System.out.println("callWebserviceGetUserLogin response :"
				+ jsonGetUserLoginResponse);

		responseCode = client.getResponseCode();
		System.out.println("callWebserviceGetUserLogin responseCode :"
				+ responseCode);
		// Prefixing with "" turns the int into its decimal text; for example, 401 becomes "401".
		// The field is set last, so the body and the code that arrive together come from the same
		// request.
		responseMessageCode = "" + responseCode;

		return jsonGetUserLoginResponse;
	}

	/**
	 * Sends a GET to "settings" with only the session headers and returns the reply body. The
	 * status code is written to responseMessageCode.
	 */
	public static String callWebServicesGetVocabularyList(String cookie,
														  String token, String url) {
		ArrayList<NameValuePair> headersGetVocabularyService = new ArrayList<NameValuePair>();
		int responseCode;
		String message;
		String jsonGetVocabularyListResponse = "";
		String webserviceGetVocabylaryListUrl = url + "settings";
		// The Cookie and X-CSRF-Token header pair recurs in every method after login; both values
		// come from the caller and are passed on unchanged.
		headersGetVocabularyService.add(new BasicNameValuePair("Cookie", cookie));
		headersGetVocabularyService.add(new BasicNameValuePair("X-CSRF-Token",
				token));
		WebserviceClient client = new WebserviceClient();
		try {
			// With GET and a null parameter list, the request carries nothing beyond the url and
			// the two headers.
			client.CallWebservice(RequestMethod.GET,
					webserviceGetVocabylaryListUrl,
					headersGetVocabularyService, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		message = client.getMessage();
		// Logs the client's message at verbose level under the fixed tag "Message Code :", not
		// under LOG_TAG.
		Log.v("Message Code :", message);

		jsonGetVocabularyListResponse = client.getResponse();
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetVocabularyList responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetVocabularyListResponse;
	}

	/**
	 * Posts the vocabulary id as the form field "vid" to "taxonomy_vocabulary/getTree" with the
	 * session headers, and returns the reply body. The status code is written to
	 * responseMessageCode.
	 */
	public static String callWebServicesGetProductsCategoryList(String cookie,
			String vid, String token, String url) {
		ArrayList<NameValuePair> headersGetPorductsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetPorductsService = new ArrayList<NameValuePair>();
		int responseCode;
		String message;
		String jsonGetProductsListResponse = "";
		String webserviceGetProductsListUrl = url
				+ "taxonomy_vocabulary/getTree";
		headersGetPorductsService.add(new BasicNameValuePair("Cookie", cookie));
		headersGetPorductsService.add(new BasicNameValuePair("X-CSRF-Token",
				token));
		paramsGetPorductsService.add(new BasicNameValuePair("vid", vid));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST,
					webserviceGetProductsListUrl,
					headersGetPorductsService, paramsGetPorductsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		message = client.getMessage();
		Log.v("Message Code :", message);

		jsonGetProductsListResponse = client.getResponse();
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetProductsCategoryList responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonGetProductsListResponse;
	}

	/**
	 * Sends a GET to "product_taxonomy_term" with the session headers and returns the reply body.
	 * It passes an empty parameter list, where the other GET methods pass null.
	 */
	public static String callWebServicesGetProductsCategoryListNew(
			String cookie, String token, String url) {
		ArrayList<NameValuePair> headersGetPorductsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetPorductsService = new ArrayList<NameValuePair>();
		int responseCode;
		String message;
		String jsonGetProductsListResponse = "";
        String webserviceGetProductsListUrl = url + "product_taxonomy_term";
		headersGetPorductsService.add(new BasicNameValuePair("Cookie", cookie));
		headersGetPorductsService.add(new BasicNameValuePair("X-CSRF-Token",
				token));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.GET,
					webserviceGetProductsListUrl,
					headersGetPorductsService, paramsGetPorductsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		message = client.getMessage();
		Log.v("Message Code :", message);

		jsonGetProductsListResponse = client.getResponse();
		responseCode = client.getResponseCode();
		// This line prints the label of callWebServicesGetProductsCategoryList, so in the output
		// the two category calls can't be told apart by label.
		System.out
				.println("callWebServicesGetProductsCategoryList responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonGetProductsListResponse;
	}

	/**
	 * Sends a GET for "taxonomy_term/" followed by the tid and returns the reply body. The status
	 * code is written to responseMessageCode.
	 */
	public static String callWebServicesGetProductsDetails(String cookie,
			String tid, String token, String url) {
		ArrayList<NameValuePair> headersGetPorductDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String message;
		String jsonGetProductsDetailsResponse = "";
		// The tid is joined as is, with no encoding; a tid of "42" gives "taxonomy_term/42".
		String webserviceGetProductsDetailListUrl = url + "taxonomy_term/"
				+ tid;
		headersGetPorductDetailsService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetPorductDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.GET,
					webserviceGetProductsDetailListUrl,
					headersGetPorductDetailsService, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		message = client.getMessage();
		Log.v("Message Code :", message);

		jsonGetProductsDetailsResponse = client.getResponse();
		responseCode = client.getResponseCode();
		responseMessageCode = "" + responseCode;
		return jsonGetProductsDetailsResponse;
	}

	/**
	 * Sends a GET whose path carries the term id, the first-time flag and the device id, and
	 * returns the reply body. The device id is also sent as a header.
	 */
	public static String callWebServicesGetProductsList(String cookie,
			String tid, String token, String url, String isFirstTime,
			String uniqueDeviceId) {
		ArrayList<NameValuePair> headersGetPorductDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String message;
		String jsonGetProductsDetailsResponse = "";
		// With tid "12", isFirstTime "true" and device id "abc", the path becomes
		// "products/12/true/abc". Each value is joined raw, so a slash inside any of them adds an
		// extra path segment.
		String webserviceGetProductsDetailListUrl = url + "products/" + tid+"/"+isFirstTime+"/"+uniqueDeviceId;
		headersGetPorductDetailsService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetPorductDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		// Besides appearing in the path, the device id goes out as a third header named
		// "unique_device_id".
		headersGetPorductDetailsService.add(new BasicNameValuePair(
				"unique_device_id", uniqueDeviceId));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.GET,
					webserviceGetProductsDetailListUrl,
					headersGetPorductDetailsService, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		message = client.getMessage();
		Log.v("Message Code :", message);

		jsonGetProductsDetailsResponse = client.getResponse();
		System.out.println("callWebServicesGetProductsList response :"
				+ jsonGetProductsDetailsResponse);
		responseCode = client.getResponseCode();
		System.out.println("callWebServicesGetProductsList responseCode :" + responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetProductsDetailsResponse;
	}

	/**
	 * Sends a GET for "node/" followed by the nid with the session headers, and returns the reply
	 * body. Unlike the GET methods before it, it never reads the client's message.
	 */
	public static String callWebServicesGetSpecificProductsDetails(
			String cookie, String nid, String token, String url) {
		ArrayList<NameValuePair> headersGetPorductDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetProductsDetailsResponse = "";
		String webserviceGetProductsDetailListUrl = url + "node/" + nid;
		headersGetPorductDetailsService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetPorductDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.GET,
					webserviceGetProductsDetailListUrl,
					headersGetPorductDetailsService, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		jsonGetProductsDetailsResponse = client.getResponse();
		System.out
				.println("callWebServicesGetSpecificProductsDetails response :"
						+ jsonGetProductsDetailsResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetSpecificProductsDetails responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetProductsDetailsResponse;
	}

	/**
	 * Posts the image uri as "imgurl" and the size value as "mobile_size" to "image_url/retrieve",
	 * and returns the reply body. Nothing is logged; the status code goes only to
	 * responseMessageCode.
	 */
	public static String callWebServicesGetToGetTheProductCategoryImageUrl(
			String cookie, String uri, String customValueForScreenSize,
			String token, String url) {
		ArrayList<NameValuePair> headersGetPorductDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetPorductsService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetProductsDetailsImageResponse = "";
		String webserviceGetProductsDetailListUrl = url + "image_url/retrieve";
		headersGetPorductDetailsService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetPorductDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		// The argument named uri is passed through untouched; the two form field names are what
		// the endpoint receives.
		paramsGetPorductsService.add(new BasicNameValuePair("imgurl", uri));
		paramsGetPorductsService.add(new BasicNameValuePair("mobile_size",
				customValueForScreenSize));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST,
					webserviceGetProductsDetailListUrl,
					headersGetPorductDetailsService, paramsGetPorductsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetProductsDetailsImageResponse = client.getResponse();
		responseCode = client.getResponseCode();
		responseMessageCode = "" + responseCode;
		return jsonGetProductsDetailsImageResponse;
	}

	/**
	 * Posts the nid as the single form field "nid" to "rating/retrieve" with the session headers,
	 * and returns the reply body. It prints both the body and the code.
	 */
	public static String callWebServicesGetToGetTheProductRating(String cookie,
			String nid, String token, String url) {
		ArrayList<NameValuePair> headersGetPorductDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetPorductsService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetProductsDetailsRatingResponse = "";
		String webserviceGetProductsDetailListUrl = url + "rating/retrieve";
		headersGetPorductDetailsService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetPorductDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		paramsGetPorductsService.add(new BasicNameValuePair("nid", nid));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST,
					webserviceGetProductsDetailListUrl,
					headersGetPorductDetailsService, paramsGetPorductsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetProductsDetailsRatingResponse = client.getResponse();
		System.out.println("callWebServicesGetToGetTheProductRating response :"
				+ jsonGetProductsDetailsRatingResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetToGetTheProductRating responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetProductsDetailsRatingResponse;
	}

	/**
	 * Posts the nid to "brochure/retrieve" in the same way the rating method does, and returns the
	 * reply body. The status code is written to responseMessageCode.
	 */
	public static String callWebServicesToGetTheProductBrochureAndVideo(
			String cookie, String nid, String token, String url) {
		ArrayList<NameValuePair> headersGetPorductDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetPorductsService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetProductsDetailsBrochureAndVideoURLResponse = "";
		String productBrochureVideoUrl = url + "brochure/retrieve";
		headersGetPorductDetailsService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetPorductDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		paramsGetPorductsService.add(new BasicNameValuePair("nid", nid));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, productBrochureVideoUrl,
					headersGetPorductDetailsService, paramsGetPorductsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetProductsDetailsBrochureAndVideoURLResponse = client
				.getResponse();
		System.out
				.println("callWebServicesToGetTheProductBrochureAndVideo response :"
						+ jsonGetProductsDetailsBrochureAndVideoURLResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesToGetTheProductBrochureAndVideo responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetProductsDetailsBrochureAndVideoURLResponse;
	}

	/**
	 * Sends a GET for "user_profile/" followed by the uid and returns the reply body. The uid is
	 * joined raw, like the other path ids in this class.
	 */
	public static String callWebServicesGetUserProfileDetails(String cookie,
			String uid, String token, String url) {
		ArrayList<NameValuePair> headersGetUserProfileDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetUserProfileDetailsResponse = "";
		String webserviceGetUserProfileDetailUrl = url + "user_profile/" + uid;
		headersGetUserProfileDetailsService.add(new BasicNameValuePair(
				"Cookie", cookie));
		headersGetUserProfileDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.GET,
					webserviceGetUserProfileDetailUrl,
					headersGetUserProfileDetailsService, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		jsonGetUserProfileDetailsResponse = client.getResponse();
		System.out.println("callWebServicesGetUserProfileDetails response :"
				+ jsonGetUserProfileDetailsResponse);
		responseCode = client.getResponseCode();
		System.out.println("callWebServicesGetUserProfileDetails responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetUserProfileDetailsResponse;
	}

	/**
	 * Posts four form fields to "user_training/retrieve" and returns the reply body. The fields
	 * are uid, mobile_size, is_first_time and unique_device_id. The status code is written to
	 * responseMessageCode, not to responseCodeTraining.
	 */
	public static String callWebServicesGetTrainingsDetails(String cookie,
			String uid, String mobileSize, String token, String url,
			String type, String uniqueDeviceId) {
		ArrayList<NameValuePair> headersGetTrainingDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetTrainingDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String JsonGetTrainingDetailsResponse = "";
		String webserviceGetTrainingUrl = url + "user_training/retrieve";
		headersGetTrainingDetailsService.add(new BasicNameValuePair("Cookie",
				cookie));
		headersGetTrainingDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		paramsGetTrainingDetailsService.add(new BasicNameValuePair("uid", uid));
		paramsGetTrainingDetailsService.add(new BasicNameValuePair(
				"mobile_size", mobileSize));
		// The first-time flag goes out under the key "is_first_time" here, while the other methods
		// send it as "isFirstTime".
		paramsGetTrainingDetailsService.add(new BasicNameValuePair(
				"is_first_time", type));
		paramsGetTrainingDetailsService.add(new BasicNameValuePair(
				"unique_device_id", uniqueDeviceId));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, webserviceGetTrainingUrl,
					headersGetTrainingDetailsService,
					paramsGetTrainingDetailsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		JsonGetTrainingDetailsResponse = client.getResponse();
		System.out.println("callWebServicesGetTrainingsDetails response :"
				+ JsonGetTrainingDetailsResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetTrainingsDetails responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;
		return JsonGetTrainingDetailsResponse;
	}

	/**
	 * Posts the first-time flag as "isFirstTime" to "training_taken/retrieve" and returns the
	 * reply body. Its arguments run cookie, token, type, url, an order that differs from the
	 * method above. Its status code goes to responseCodeTraining.
	 */
	public static String callWebServicesGetTrainingTakenDetails(String cookie,
			String token, String type, String url) {
		ArrayList<NameValuePair> headersGetTrainingDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetTrainingDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String JsonGetTrainingDetailsResponse = "";
		String webserviceGetTrainingUrl = url + "training_taken/retrieve";
		headersGetTrainingDetailsService.add(new BasicNameValuePair("Cookie",
				cookie));
		headersGetTrainingDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		paramsGetTrainingDetailsService.add(new BasicNameValuePair(
				"isFirstTime", type));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, webserviceGetTrainingUrl,
					headersGetTrainingDetailsService,
					paramsGetTrainingDetailsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		JsonGetTrainingDetailsResponse = client.getResponse();
		// These print lines reuse the labels of callWebServicesGetTrainingsDetails, as do the
		// course, zip and certificate methods below.
		System.out.println("callWebServicesGetTrainingsDetails response :"
				+ JsonGetTrainingDetailsResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetTrainingsDetails responseCode :"
						+ responseCode);
		// Only this method and the zip, certificate mail and attendance report methods write this
		// field.
		responseCodeTraining = "" + responseCode;
		return JsonGetTrainingDetailsResponse;
	}

	/**
	 * Posts "isFirstTime" and "unique_device_id" to "certifications/retrieve" and returns the
	 * reply body. Its arguments run cookie, token, url, type, uniqueDeviceId. Although it belongs
	 * to the training group, its code goes to responseMessageCode.
	 */
	public static String callWebServicesGetTrainingsCourseDetails(
			String cookie, String token, String url, String type,
			String uniqueDeviceId) {
		ArrayList<NameValuePair> headersGetTrainingDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetTrainingDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String JsonGetTrainingDetailsResponse = "";
		String webserviceGetTrainingUrl = url + "certifications/retrieve";
		headersGetTrainingDetailsService.add(new BasicNameValuePair("Cookie",
				cookie));
		headersGetTrainingDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		paramsGetTrainingDetailsService.add(new BasicNameValuePair(
				"isFirstTime", type));
		paramsGetTrainingDetailsService.add(new BasicNameValuePair(
				"unique_device_id", uniqueDeviceId));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, webserviceGetTrainingUrl,
					headersGetTrainingDetailsService,
					paramsGetTrainingDetailsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		JsonGetTrainingDetailsResponse = client.getResponse();
		System.out.println("callWebServicesGetTrainingsDetails response :"
				+ JsonGetTrainingDetailsResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetTrainingsDetails responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;
		return JsonGetTrainingDetailsResponse;
	}

	/**
	 * Posts the term id as "tid" to "training_zip_file/retrieve" and returns the reply body. Its
	 * arguments run cookie, token, tid, url. The status code goes to responseCodeTraining.
	 */
	public static String callWebServicesGetTrainingZipUrl(String cookie,
			String token, String tid, String url) {
		ArrayList<NameValuePair> headersGetTrainingDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetTrainingDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String JsonGetTrainingDetailsResponse = "";
		String webserviceGetTrainingUrl = url + "training_zip_file/retrieve";
		headersGetTrainingDetailsService.add(new BasicNameValuePair("Cookie",
				cookie));
		headersGetTrainingDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		paramsGetTrainingDetailsService.add(new BasicNameValuePair("tid", tid));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, webserviceGetTrainingUrl,
					headersGetTrainingDetailsService,
					paramsGetTrainingDetailsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		JsonGetTrainingDetailsResponse = client.getResponse();
		System.out.println("callWebServicesGetTrainingsDetails response :"
				+ JsonGetTrainingDetailsResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetTrainingsDetails responseCode :"
						+ responseCode);
		responseCodeTraining = "" + responseCode;
		return JsonGetTrainingDetailsResponse;
	}

	/**
	 * Posts the nid to "certification_send/upload" with the session headers and returns the reply
	 * body. The status code goes to responseCodeTraining.
	 */
	public static String callWebServicesSendCertificateMail(String cookie,
			String token, String nid, String url) {
		ArrayList<NameValuePair> headersGetTrainingDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetTrainingDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String JsonGetTrainingDetailsResponse = "";
		String webserviceGetTrainingUrl = url + "certification_send/upload";
		headersGetTrainingDetailsService.add(new BasicNameValuePair("Cookie",
				cookie));
		headersGetTrainingDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		paramsGetTrainingDetailsService
				.add(new BasicNameValuePair("nid", nid));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, webserviceGetTrainingUrl,
					headersGetTrainingDetailsService,
					paramsGetTrainingDetailsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		JsonGetTrainingDetailsResponse = client.getResponse();
		System.out.println("callWebServicesGetTrainingsDetails response :"
				+ JsonGetTrainingDetailsResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetTrainingsDetails responseCode :"
						+ responseCode);
		responseCodeTraining = "" + responseCode;
		return JsonGetTrainingDetailsResponse;
	}

	/**
	 * Posts the sCode argument as the form field "secretCode" to "attendance_report/retrieve" and
	 * returns the reply body. The status code goes to responseCodeTraining.
	 */
	public static String callWebServicesGetAttendanceDetails(String cookie,
			String token, String sCode, String url) {
		ArrayList<NameValuePair> headersGetTrainingDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetTrainingDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String JsonGetTrainingDetailsResponse = "";
		String webserviceGetTrainingUrl = url + "attendance_report/retrieve";
		headersGetTrainingDetailsService.add(new BasicNameValuePair("Cookie",
				cookie));
		headersGetTrainingDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		paramsGetTrainingDetailsService.add(new BasicNameValuePair("secretCode",
				sCode));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, webserviceGetTrainingUrl,
					headersGetTrainingDetailsService,
					paramsGetTrainingDetailsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		JsonGetTrainingDetailsResponse = client.getResponse();
		System.out.println("callWebServicesGetAttendanceDetails response :"
				+ JsonGetTrainingDetailsResponse);
		responseCode = client.getResponseCode();
		System.out.println("callWebServicesGetAttendanceDetails responseCode :"
				+ responseCode);
		responseCodeTraining = "" + responseCode;
		return JsonGetTrainingDetailsResponse;
	}

	/**
	 * Posts three form fields to "news/retrieve" and returns the reply body. Its arguments run
	 * cookie, token, mobileSize, url, type, uniqueDeviceId, so url comes fourth here.
	 */
	public static String callWebServicesGetNewsList(String cookie,
			String token, String mobileSize, String url, String type,
			String uniqueDeviceId) {
		ArrayList<NameValuePair> headersGetNewsListService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetNewsListService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetNewsListResponse = "";
		String webserviceGetNewsListUrl = url + "news/retrieve";
		headersGetNewsListService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetNewsListService.add(new BasicNameValuePair("X-CSRF-Token",
				token));
		// The argument named type is what fills the form field "nid".
		paramsGetNewsListService.add(new BasicNameValuePair("nid", type));
		paramsGetNewsListService.add(new BasicNameValuePair("mobile_size",
				mobileSize));
		paramsGetNewsListService.add(new BasicNameValuePair("unique_device_id",
				uniqueDeviceId));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST,
					webserviceGetNewsListUrl, headersGetNewsListService,
					paramsGetNewsListService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetNewsListResponse = client.getResponse();
		System.out.println("callWebServicesGetNewsList response :"
				+ jsonGetNewsListResponse);
		responseCode = client.getResponseCode();
		System.out.println("callWebServicesGetNewsList responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetNewsListResponse;
	}
	
	/**
	 * Posts "isFirstTime" and "unique_device_id" to "radio/retrieve" and returns the reply body.
	 * Its print lines carry the labels of callWebServicesGetNewsList.
	 */
	public static String callWebServicesGetRadioList(String cookie,
			String token,String url,String type,
			String uniqueDeviceId) {
		ArrayList<NameValuePair> headersGetNewsListService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetNewsListService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetNewsListResponse = "";
		String webserviceGetNewsListUrl = url + "radio/retrieve";
		headersGetNewsListService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetNewsListService.add(new BasicNameValuePair("X-CSRF-Token",
				token));
		paramsGetNewsListService.add(new BasicNameValuePair("isFirstTime", type));
		paramsGetNewsListService.add(new BasicNameValuePair("unique_device_id",
				uniqueDeviceId));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST,
					webserviceGetNewsListUrl, headersGetNewsListService,
					paramsGetNewsListService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetNewsListResponse = client.getResponse();
		System.out.println("callWebServicesGetNewsList response :"
				+ jsonGetNewsListResponse);
		responseCode = client.getResponseCode();
		System.out.println("callWebServicesGetNewsList responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetNewsListResponse;
	}

	/**
	 * Posts "isFirstTime", "mobile_size" and "unique_device_id" to "broadcast/retrieve" and
	 * returns the reply body. The status code is written to responseMessageCode.
	 */
	public static String callWebServicesGetBroadcastList(String cookie,
			String token, String url, String type,String screensize,String uniqueDeviceId) {
		ArrayList<NameValuePair> headersGetNewsListService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetNewsListService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetNewsListResponse = "";
		String webserviceGetNewsListUrl = url + "broadcast/retrieve";
		headersGetNewsListService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetNewsListService.add(new BasicNameValuePair("X-CSRF-Token",
				token));
		paramsGetNewsListService.add(new BasicNameValuePair("isFirstTime", type));
		paramsGetNewsListService.add(new BasicNameValuePair("mobile_size", screensize));
		paramsGetNewsListService.add(new BasicNameValuePair("unique_device_id", uniqueDeviceId));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST,
					webserviceGetNewsListUrl, headersGetNewsListService,
					paramsGetNewsListService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetNewsListResponse = client.getResponse();
		System.out.println("callWebServicesGetBroadcastList response :"
				+ jsonGetNewsListResponse);
		responseCode = client.getResponseCode();
		System.out.println("callWebServicesGetBroadcastList responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetNewsListResponse;
	}

	/**
	 * Sends a GET for "session_validate/" followed by the uid with the current Cookie and token,
	 * and returns the reply body. The result is judged from that body and from
	 * responseMessageCode.
	 */
	public static String callWebServicesToValidateSession(String cookie,
			String uid, String token, String url) {
		ArrayList<NameValuePair> headersSessionValidateService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetUserProfileDetailsResponse = "";
		String sessionValidateUrl = url + "session_validate/" + uid;
		headersSessionValidateService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersSessionValidateService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.GET, sessionValidateUrl,
					headersSessionValidateService, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		jsonGetUserProfileDetailsResponse = client.getResponse();
		System.out.println("callWebServicesToValidateSession response :"
				+ jsonGetUserProfileDetailsResponse);
		responseCode = client.getResponseCode();
		System.out.println("callWebServicesToValidateSession responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetUserProfileDetailsResponse;
	}

	/**
	 * Posts the registration id as the form field "token" and the fixed type "android" to
	 * "push_notifications", and returns the reply body. The status code is written to
	 * responseMessageCode.
	 */
	public static String callWebServicesTopushNotification(String cookie,
			String token, String url, String regId) {
		ArrayList<NameValuePair> headersPushNotificationService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsPushNotificationService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetUserProfileDetailsResponse = "";
		String type = "android";
		String pushNotificationValidation = url + "push_notifications";
		headersPushNotificationService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersPushNotificationService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		// This form field is separate from the X-CSRF-Token header: the header holds the session
		// token, and this field holds the regId argument.
		paramsPushNotificationService
				.add(new BasicNameValuePair("token", regId));
		paramsPushNotificationService.add(new BasicNameValuePair("type", type));
		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST,
					pushNotificationValidation,
					headersPushNotificationService,
					paramsPushNotificationService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		jsonGetUserProfileDetailsResponse = client.getResponse();
		System.out.println("callWebServicesTopushNotification response :"
				+ jsonGetUserProfileDetailsResponse);
		responseCode = client.getResponseCode();
		System.out.println("callWebServicesTopushNotification responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetUserProfileDetailsResponse;
	}

	/**
	 * Posts the first-time flag, screen size and device id to "home_video/retrieve" and returns
	 * the reply body. It is the only method that logs through android.util.Log at debug level.
	 */
	public static String callWebServicesGetHomeVideo(String cookie, String token, String url,
			String type,String screensize,String uniqueDeviceId) {

		ArrayList<NameValuePair> headersGetHomeVideo = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetHomeVideo = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetHomeVideoResponse = "";
		String homeVideoUrl = url + "home_video/retrieve";
		headersGetHomeVideo
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetHomeVideo.add(new BasicNameValuePair("X-CSRF-Token", token));
		paramsGetHomeVideo.add(new BasicNameValuePair("isFirstTime", type));
		paramsGetHomeVideo.add(new BasicNameValuePair("mobile_size", screensize));
		paramsGetHomeVideo.add(new BasicNameValuePair("unique_device_id", uniqueDeviceId));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, homeVideoUrl,
					headersGetHomeVideo,paramsGetHomeVideo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetHomeVideoResponse = client.getResponse();
		Log.d(LOG_TAG, "callWebServicesGetHomeVideo response: " + jsonGetHomeVideoResponse);
		responseCode = client.getResponseCode();
		Log.d(LOG_TAG, "callWebServicesGetHomeVideo responseCode: " + responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetHomeVideoResponse;
	}

	//To get Amazone Settings
	public static String callWebServicesGetAmazoneSettings(String cookie,
			String token, String url) {
		// Sends a GET to "amazone_settings" with the session headers and no parameters, and
		// returns the reply body. The status code is written to responseMessageCode.
		ArrayList<NameValuePair> headersGetUserProfileDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetAmazoneDetailsResponse = "";
		String webserviceGetAmazonetoSettings = url + "amazone_settings";
		headersGetUserProfileDetailsService.add(new BasicNameValuePair(
				"Cookie", cookie));
		headersGetUserProfileDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.GET,
					webserviceGetAmazonetoSettings,
					headersGetUserProfileDetailsService, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		jsonGetAmazoneDetailsResponse = client.getResponse();
		System.out.println("jsonGetAmazoneDetailsResponse response :"
				+ jsonGetAmazoneDetailsResponse);
		responseCode = client.getResponseCode();
		System.out.println("jsonGetAmazoneDetailsResponse responseCode :" + responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetAmazoneDetailsResponse;
	}

	/**
	 * Sends a GET to "leaderboard_data" with an empty parameter list and returns the reply body,
	 * printing the full url before the request. The status code is written to responseMessageCode.
	 */
	public static String callWebServiceToGetLeaderBoardData(String cookie,
			String token, String url) {
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsServices = new ArrayList<NameValuePair>();
		String configFieldUrl = url + "leaderboard_data";
		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		System.out.println("jsonLeaderboradData url :" + configFieldUrl);
		WebserviceClient client = new WebserviceClient();
		try {

			// The catch below is empty, so if this request throws, nothing is printed; the body
			// and code are still read from the client.
			client.CallWebservice(RequestMethod.GET, configFieldUrl,
					headerServices, paramsServices);
		} catch (Exception e) {
		}
		String message = client.getMessage();
		System.out.println("jsonLeaderboradData message:" + message);
		String jsonLeaderboradData = client.getResponse();
		System.out.println("jsonLeaderboradData response:"
				+ jsonLeaderboradData);
		int jsonLeaderBoardResponseCode = client.getResponseCode();
		System.out.println("jsonLeaderboradData responsecode"
				+ jsonLeaderBoardResponseCode);
		responseMessageCode = "" + jsonLeaderBoardResponseCode;
		return jsonLeaderboradData;

	}

	/**
	 * Posts to "lead_accounts/retrieve" and returns the reply body, printing nothing. Any
	 * exception from the request is dropped by the empty catch.
	 */
	public static String callWebServiceToGetLeadAccountsData(String cookie,
			String token, String url) {
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsServices = new ArrayList<NameValuePair>();
		String configFieldUrl = url + "lead_accounts/retrieve";
		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));
		// The first-time flag is the constant "true" on every call, so this method always asks in
		// that form.
		paramsServices.add(new BasicNameValuePair("isFirstTime", "true"));
		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, configFieldUrl,
					headerServices, paramsServices);
		} catch (Exception e) {
		}
		client.getMessage();
		String jsonLeaderboradData = client.getResponse();
		int jsonLeaderBoardResponseCode = client.getResponseCode();
		responseMessageCode = "" + jsonLeaderBoardResponseCode;
		return jsonLeaderboradData;
	}

	/**
	 * Sends a GET for "blog_comments/" followed by the nid and returns the reply body. Its print
	 * labels read callWebServicesToGetBlogComments.
	 */
	public static String callWebServicesGetBlogCommentList(String cookie,
			String token, String nid, String url) {
		ArrayList<NameValuePair> headersSessionValidateService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetUserProfileDetailsResponse = "";
		String blogCommentUrl = url + "blog_comments/" + nid;
		headersSessionValidateService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersSessionValidateService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.GET, blogCommentUrl,
					headersSessionValidateService, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		jsonGetUserProfileDetailsResponse = client.getResponse();
		System.out.println("callWebServicesToGetBlogComments response :"
				+ jsonGetUserProfileDetailsResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesToGetBlogComments responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetUserProfileDetailsResponse;
	}

	/**
	 * Posts the timestamp as "lastTimeStamp" to "attendance_report_dashboard/retrieve" and returns
	 * the reply body. Unlike callWebServicesGetAttendanceDetails, it writes its code to
	 * responseMessageCode. Exceptions are dropped by the empty catch.
	 */
	public static String callWebServiceToGetManagerAttendanceData(
			String cookie, String token, String url, String timestamp) {
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsServices = new ArrayList<NameValuePair>();
		String configFieldUrl = url + "attendance_report_dashboard/retrieve";
		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));
		paramsServices.add(new BasicNameValuePair("lastTimeStamp", timestamp));

		System.out.println("jsonMangerAttendanceData url :" + configFieldUrl);
		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, configFieldUrl,
					headerServices, paramsServices);
		} catch (Exception e) {
		}
		String message = client.getMessage();
		System.out.println("jsonMangerAttendanceData message:" + message);
		String jsonLeaderboradData = client.getResponse();
		System.out.println("jsonMangerAttendanceData response:"
				+ jsonLeaderboradData);
		int jsonLeaderBoardResponseCode = client.getResponseCode();
		System.out.println("jsonMangerAttendanceData responsecode"
				+ jsonLeaderBoardResponseCode);
		responseMessageCode = "" + jsonLeaderBoardResponseCode;
		return jsonLeaderboradData;
	}

	/**
	 * Posts "timestamp" and "mobile_size" to "blog_data/retrieve" and returns the reply body. The
	 * timestamp string is sent as given, with no parsing or checks.
	 */
	public static String callWebServicesGetBlogList(String cookie,
			String token, String url, String timestamp,String screensize) {
		ArrayList<NameValuePair> headersGetNewsListService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetNewsListService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetNewsListResponse = "";
		String webserviceGetNewsListUrl = url + "blog_data/retrieve";
		headersGetNewsListService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetNewsListService.add(new BasicNameValuePair("X-CSRF-Token",
				token));
		paramsGetNewsListService.add(new BasicNameValuePair("timestamp", timestamp));
		paramsGetNewsListService.add(new BasicNameValuePair("mobile_size", screensize));
		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST,
					webserviceGetNewsListUrl, headersGetNewsListService,
					paramsGetNewsListService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetNewsListResponse = client.getResponse();
		System.out.println("callWebServicesGetBlogList response :"
				+ jsonGetNewsListResponse);
		responseCode = client.getResponseCode();
		System.out.println("callWebServicesGetBlogList responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;
		return jsonGetNewsListResponse;
	}

	/**
	 * Posts the value named uniqueDeviceSize as "mobile_size" to "top_seven_training/retrieve" and
	 * returns the reply body. Nothing is logged; the status code goes only to responseMessageCode.
	 */
	public static String callWebServicesGetTrendingDocument(String cookie,
			String token, String url, String uniqueDeviceSize) {
		ArrayList<NameValuePair> headersGetTrendingDetailsService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetTrendingDetailsService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetTrendingDetailsResponse = "";
		String webserviceGetTrendingUrl = url + "top_seven_training/retrieve";
		headersGetTrendingDetailsService.add(new BasicNameValuePair("Cookie",
				cookie));
		headersGetTrendingDetailsService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		paramsGetTrendingDetailsService.add(new BasicNameValuePair(
				"mobile_size", uniqueDeviceSize));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST,
					webserviceGetTrendingUrl,
					headersGetTrendingDetailsService,
					paramsGetTrendingDetailsService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetTrendingDetailsResponse = client.getResponse();
		responseCode = client.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonGetTrendingDetailsResponse;
	}

	/**
	 * Hits the same "home_video/retrieve" endpoint with the same three form fields as
	 * callWebServicesGetHomeVideo, but logs through System.out. Its arguments run url, mobileSize,
	 * type, uniqueDeviceId, whereas the home video method takes type before the size. Callers
	 * switching between the two must reorder these arguments.
	 */
	public static String callWebServicesGetHomePageImage(String cookie, String token,
			String url, String mobileSize,String type,String uniqueDeviceId) {

		ArrayList<NameValuePair> headersGetHomePageImageListService = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsGetHomePageImageListService = new ArrayList<NameValuePair>();
		int responseCode;
		String jsonGetHomePageImageResponse = "";
		
		// This path is the same as the one in callWebServicesGetHomeVideo, so both methods get
		// their reply from one endpoint.
		String homePageImageUrl = url + "home_video/retrieve";
		
		System.out.println("home url" + homePageImageUrl);
		headersGetHomePageImageListService
				.add(new BasicNameValuePair("Cookie", cookie));
		headersGetHomePageImageListService.add(new BasicNameValuePair(
				"X-CSRF-Token", token));
		// The fields are added here in the order isFirstTime, unique_device_id, mobile_size; they
		// carry the same keys the home video method sends.
		paramsGetHomePageImageListService.add(new BasicNameValuePair(
				"isFirstTime", type));
		paramsGetHomePageImageListService.add(new BasicNameValuePair(
				"unique_device_id", uniqueDeviceId));
		paramsGetHomePageImageListService.add(new BasicNameValuePair(
				"mobile_size", mobileSize));

		WebserviceClient client = new WebserviceClient();
		try {
			client.CallWebservice(RequestMethod.POST, homePageImageUrl,
					headersGetHomePageImageListService, paramsGetHomePageImageListService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jsonGetHomePageImageResponse = client.getResponse();
		System.out.println("callWebServicesGetHomepageImage response :"
						+ jsonGetHomePageImageResponse);
		responseCode = client.getResponseCode();
		System.out
				.println("callWebServicesGetHomepageImage responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonGetHomePageImageResponse;
	}

}
