/*
 * Wraps each server endpoint in a static method that sends one request and returns the raw
 * response body as a string. Every method follows the same path: it appends a fixed path to the
 * caller's base URL, adds the Cookie and X-CSRF-Token headers, puts any form values in a second
 * list, has a fresh WebserviceClient make the call, and then reads the body and status code back
 * from that client. Status codes are not returned; they are stored as text in two static fields,
 * so a caller must read the matching field right after its call and before any other call replaces
 * it. Exceptions from the network call are printed and not rethrown.
 */
package in.garmevo.pulse.webservices;

import java.util.ArrayList;

import in.garmevo.pulse.webservices.WebserviceClient.RequestMethod;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so nothing needs constructing. The only state shared between calls is
 * the two code fields below.
 */
public class WebServicesPitchPerfectUtil {
	/**
	 * Holds the status code of the latest call made by any method here except
	 * callWebserviceToGetCustomerCount, stored as decimal text, so a 200 response leaves "200".
	 * Each call overwrites it. The field is static and has no synchronization, so a value read on
	 * one thread may come from a call made on another. Read it on the same thread, right after the
	 * call it belongs to.
	 */
	public static String responseMessageCode;
	/**
	 * Written only by callWebserviceToGetCustomerCount. Because it is a separate field, a
	 * customer-count call leaves responseMessageCode untouched, and the other calls never change
	 * this one.
	 */
	public static String customerCountMessageCode;

	/**
	 * Posts isFirstTime and unique_device_id to base + customer/retrieve and returns the body. No
	 * separator is inserted between the base and the path, so the base must end with one: a base
	 * ending in /api/ gives /api/customer/retrieve, while one ending in /api gives
	 * /apicustomer/retrieve.
	 */
	public static String callWebserviceCustomerList(String cookie,
			String token, String isFirstTime, String url,
			String uniuqeDeviceId) {
		String jsonGetCustomerListResponse = "";
		// Headers and form values go in separate lists because CallWebservice takes them as
		// separate arguments: the first becomes request headers and the second becomes the
		// request's parameters.
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsService = new ArrayList<NameValuePair>();
		String customerListUrl = url + "customer/retrieve";

		// The same two headers are sent by every method in this class. The caller supplies both
		// values, and nothing here checks them for null or empty.
		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramsService.add(new BasicNameValuePair("isFirstTime", isFirstTime));
		paramsService.add(new BasicNameValuePair("unique_device_id",
				uniuqeDeviceId));

		// A new client for each call means no response or code can be left over in a client
		// instance from an earlier request.
		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		// Only the network call sits inside the try. If it throws, the trace is printed and the
		// getters below still run on the same client, so the body and the stored code are whatever
		// that client holds after the failed call.
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					customerListUrl, headerServices, paramsService);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The client's message is read only to be logged. It never reaches the caller.
		message = webserviceClient.getMessage();
		System.out.println("jsonGetCustomerListResponse message :" + message);
		jsonGetCustomerListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		// Concatenating with the empty string turns the int into text, so 404 becomes "404". This
		// replaces whatever code any earlier call left in the field.
		responseMessageCode = "" + responseCode;

		return jsonGetCustomerListResponse;
	}

	/**
	 * Sends a GET to base + schedule_list with only the two headers. The isFirstTime parameter is
	 * accepted but never sent. The path and headers match
	 * callWebserviceToGetPendingMeetingListData; this method also logs the body.
	 */
	public static String callWebserviceCustomerScheduleList(String cookie,
			String token, String isFirstTime, String url) {

		String jsonCustomerScheduleListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();

		String customerListUrl = url + "schedule_list";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			// Passes null for the form values because this request sends none. The path and
			// headers carry everything.
			webserviceClient.CallWebservice(RequestMethod.GET,
					customerListUrl, headerServices, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("jsonCustomerScheduleListResponse message :"
				+ message);
		jsonCustomerScheduleListResponse = webserviceClient.getResponse();
		System.out.println("jsonCustomerScheduleListResponse response :"
				+ jsonCustomerScheduleListResponse);
		responseCode = webserviceClient.getResponseCode();
		System.out.println("jsonCustomerScheduleListResponse responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonCustomerScheduleListResponse;
	}

	/**
	 * Sends a GET to base + pitch_list with the two headers, logs the message, body and code, and
	 * returns the body.
	 */
	public static String callWebserviceCustomerPitchList(String cookie,
			String token, String url) {

		String jsonCustomerPitchListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();

		// The path is appended as-is, so a base ending in /api/ gives /api/pitch_list.
		String customerPitchListUrl = url + "pitch_list";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.GET,
					customerPitchListUrl, headerServices, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("jsonCustomerPitchListResponse message :"
				+ message);
		jsonCustomerPitchListResponse = webserviceClient.getResponse();
		System.out.println("jsonCustomerPitchListResponse response :"
				+ jsonCustomerPitchListResponse);
		responseCode = webserviceClient.getResponseCode();
		System.out.println("jsonCustomerPitchListResponse responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonCustomerPitchListResponse;
	}

	/**
	 * Sends a GET to base + pitch_item_list with only the headers. The structure is the same as
	 * callWebserviceCustomerPitchList, differing only in the path and the log labels.
	 */
	public static String callWebserviceCustomerPitchItemList(String cookie,
			String token, String url) {

		String jsonCustomerPitchItemListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();

		String customerPitchItemListUrl = url + "pitch_item_list";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.GET,
					customerPitchItemListUrl, headerServices, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("jsonCustomerPitchItemListResponse message :"
				+ message);
		jsonCustomerPitchItemListResponse = webserviceClient.getResponse();
		System.out.println("jsonCustomerPitchItemListResponse response :"
				+ jsonCustomerPitchItemListResponse);
		responseCode = webserviceClient.getResponseCode();
		System.out
				.println("jsonCustomerPitchItemListResponse responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonCustomerPitchItemListResponse;
	}

	/**
	 * Sends a GET to base + audit_questions. Unlike the other methods, this one reads the response
	 * inside the try.
	 */
	public static String callWebserviceQuestionList(String cookie,
			String token, String url) {
		String jsonQuestionListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		// Cleared first so a failed call leaves no stale response code.
		responseMessageCode = "";

		String qusetionListUrl = url + "audit_questions";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.GET, qusetionListUrl,
					headerServices, null);
			// Because these reads sit inside the try, an exception from CallWebservice skips them.
			// The method then returns "" and responseMessageCode stays "" from the reset above,
			// rather than holding whatever the client kept.
			message = webserviceClient.getMessage();
			System.out.println("jsonQuestionListResponse message :" + message);
			jsonQuestionListResponse = webserviceClient.getResponse();
			System.out.println("jsonQuestionListResponse response :"
					+ jsonQuestionListResponse);
			responseCode = webserviceClient.getResponseCode();
			System.out.println("jsonQuestionListResponse responseCode :"
					+ responseCode);
			responseMessageCode = "" + responseCode;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonQuestionListResponse;
	}

	/**
	 * Sends a check-in array to base + insertcheckin/checkin_detail_insert as a single form value
	 * named data, using RequestMethod.GET. The body the server returns is passed back unchanged.
	 */
	public static String callWebServicesPostPitchDataToServer(String cookie,
			String token, String url, JSONArray checkInObj) {
		String jsonQuestionListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramsService = new ArrayList<NameValuePair>();
		String qusetionListUrl;

		// The path has two segments, so a base ending in /api/ gives
		// /api/insertcheckin/checkin_detail_insert.
		qusetionListUrl = url + "insertcheckin/checkin_detail_insert";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		JSONObject json = new JSONObject();

		try {
			json.put("data", checkInObj);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// The form value is the array's JSON text from JSONArray.toString(), so an array of two
		// objects is sent as one string such as [{...},{...}]. This line is outside any try, so a
		// null checkInObj throws NullPointerException out of the method. Callers must pass a
		// non-null array.
		paramsService.add(new BasicNameValuePair("data", checkInObj.toString()));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			// The form values go through the same argument as in the POST methods. How they are
			// placed on a GET is up to WebserviceClient.
			webserviceClient.CallWebservice(RequestMethod.GET, qusetionListUrl,
					headerServices, paramsService);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("PostPitchDataToServer message :" + message);
		jsonQuestionListResponse = webserviceClient.getResponse();
		System.out.println("PostPitchDataToServer response :"
				+ jsonQuestionListResponse);
		responseCode = webserviceClient.getResponseCode();
		System.out.println("PostPitchDataToServer responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonQuestionListResponse;
	}

	/**
	 * Sends a GET to base + detailing_document and returns the body. Only the status code is
	 * logged; the client's message and the body are not.
	 */
	public static String callWebserviceToGetDetailingDocumentList(
			String cookie, String token, String url) {

		String jsonDetailingDocumetListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();

		String detailingDocumentListUrl = url + "detailing_document";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.GET,
					detailingDocumentListUrl, headerServices, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonDetailingDocumetListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		System.out
				.println("jsonDetailingDocumetListResponse responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonDetailingDocumetListResponse;
	}

	/**
	 * Fetches the KYC record for one customer id with a GET. The cid becomes part of the path, not
	 * a form value.
	 */
	public static String callWebserviceToGetKYCNodeId(String cookie,
			String token, String url, String cid) {

		String jsonDetailingDocumetListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();

		// The cid is appended exactly as given, with no encoding, so cid 42 gives base + kyc/42. A
		// cid containing a slash or a space changes the path.
		String kycNodeUrl = url + "kyc/" + cid;

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.GET, kycNodeUrl,
					headerServices, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out
				.println("jsonKYCNodeIdResponse message :" + message);
		jsonDetailingDocumetListResponse = webserviceClient.getResponse();
		System.out.println("jsonKYCNodeIdResponse response :"
				+ jsonDetailingDocumetListResponse);
		responseCode = webserviceClient.getResponseCode();
		System.out
				.println("jsonKYCNodeIdResponse responseCode :" + responseCode);
		responseMessageCode = "" + responseCode;

		return jsonDetailingDocumetListResponse;
	}

	/**
	 * Posts isFirstTime and unique_device_id to base + product_question/retrieve. These are the
	 * same two form values callWebserviceCustomerList sends, and this method also logs the
	 * message, body and code.
	 */
	public static String callWebserviceToGetPitchWizardData(String cookie,
			String token, String url, String isFirstTime, String uniqueDeviceId) {

		String jsonPitchWizardResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String pitchWizardUrl = url + "product_question/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		// The argument order differs from callWebserviceCustomerList: here url comes before
		// isFirstTime and uniqueDeviceId, so callers must match this signature rather than the
		// other one.
		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));
		paramServices.add(new BasicNameValuePair("unique_device_id",
				uniqueDeviceId));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST, pitchWizardUrl,
					headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out
				.println("jsonPitchWizardResponse message :" + message);
		jsonPitchWizardResponse = webserviceClient.getResponse();
		System.out.println("jsonPitchWizardResponse response :"
				+ jsonPitchWizardResponse);
		responseCode = webserviceClient.getResponseCode();
		System.out
				.println("jsonPitchWizardResponse responseCode :" + responseCode);
		responseMessageCode = "" + responseCode;

		return jsonPitchWizardResponse;
	}

	/**
	 * Posts one form value, sku, to base + sku_code_search/retrieve and returns the body. Only the
	 * status code is logged.
	 */
	public static String callWebserviceToGetCodeSearchData(String cookie,
			String token, String url, String skuValue) {

		String jsonCodeSearchResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String codeSearchUrl = url + "sku_code_search/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		// The caller's skuValue is sent unchanged under the key sku. An empty string is still sent
		// as an empty value.
		paramServices.add(new BasicNameValuePair("sku", skuValue));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST, codeSearchUrl,
					headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonCodeSearchResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		System.out
				.println("jsonCodeSearchResponse responseCode :" + responseCode);
		responseMessageCode = "" + responseCode;

		return jsonCodeSearchResponse;
	}

	/**
	 * Posts to base + procedure_layers/retrieve, sending the caller's string as the single form
	 * value named data.
	 */
	public static String callWebserviceToGetProcedureLayerListData(
			String cookie, String token, String url, String procedureEmpty) {

		String jsonProcedureLayerListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "procedure_layers/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		// Whatever text procedureEmpty holds is sent verbatim under data. No JSON is built here,
		// so the caller must supply the exact payload the server expects.
		paramServices.add(new BasicNameValuePair("data", procedureEmpty));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("jsonProcedureLayerListResponse message :"
				+ message);
		jsonProcedureLayerListResponse = webserviceClient.getResponse();
		System.out
				.println("jsonProcedureLayerListResponse response :"
						+ jsonProcedureLayerListResponse);
		responseCode = webserviceClient.getResponseCode();
		System.out.println("jsonProcedureLayerListResponse responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonProcedureLayerListResponse;
	}

	/**
	 * Sends a GET to base + schedule_list with only the headers. It logs the message and code but
	 * not the body, and otherwise behaves like callWebserviceCustomerScheduleList.
	 */
	public static String callWebserviceToGetPendingMeetingListData(
			String cookie, String token, String url) {

		String jsonPendingMeetingListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "schedule_list";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.GET,
					procedureLayerListUrl, headerServices, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("jsonPendingMeetingListResponse message :"
				+ message);
		jsonPendingMeetingListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		System.out.println("jsonPendingMeetingListResponse responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonPendingMeetingListResponse;
	}

	/**
	 * Posts isFirstTime to base + surgical_kyc_data/retrieve and returns the body, logging only
	 * the status code.
	 */
	public static String callWebserviceToGetSurgicalKYCListData(String cookie,
			String token, String url, String isFirstTime) {

		String jsonSurgicalKYCListDataListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "surgical_kyc_data/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonSurgicalKYCListDataListResponse = webserviceClient
				.getResponse();
		responseCode = webserviceClient.getResponseCode();
		System.out
				.println("jsonSurgicalKYCListDataResponse responseCode :"
						+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonSurgicalKYCListDataListResponse;
	}

	/**
	 * Posts unique_device_id to base + schedule_update. This method logs nothing, so a failure
	 * shows only as a printed trace, the returned body and the stored code.
	 */
	public static String callWebserviceToGetPendingMeetingUpdateListData(
			String cookie, String token, String url, String uniqueDeviceId) {

		String jsonPendingMeetingListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "schedule_update";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		// The device id is the only form value. No isFirstTime flag is sent on this path.
		paramServices.add(new BasicNameValuePair("unique_device_id",
				uniqueDeviceId));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonPendingMeetingListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonPendingMeetingListResponse;
	}

	/**
	 * Posts to base + report/retrieve with headers only. It sends null form values even though the
	 * method is POST, and logs nothing.
	 */
	public static String callWebserviceToGetReportListData(String cookie,
			String token, String url) {

		String jsonReportListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "report/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			// Null here means the call carries no parameters. Callers cannot filter the report
			// through this method.
			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonReportListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonReportListResponse;
	}

	/**
	 * Posts isFirstTime to base + pob_report/retrieve. After storing the code, it prints both the
	 * body and the stored text.
	 */
	public static String callWebserviceToGetSalesReportListData(String cookie,
			String token, String url, String isFirstTime) {

		String jsonReportListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "pob_report/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonReportListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		// These prints run after responseMessageCode is set, so the second line shows the text
		// this call just stored, such as "200".
		System.out.println("POB report response==>>" + jsonReportListResponse);
		System.out.println("POB report response CODEEE==>>" + responseMessageCode);

		return jsonReportListResponse;
	}

	/**
	 * Posts isFirstTime to base + inventory_summary_report/retrieve. It uses the same log labels
	 * as callWebserviceToGetSalesReportListData, so the printed lines alone do not show which of
	 * the two methods ran.
	 */
	public static String callWebserviceToGetInventorySummaryData(
			String cookie, String token, String url, String isFirstTime) {

		String jsonReportListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		// The path is split across two lines but is a single string, giving base +
		// inventory_summary_report/retrieve.
		String procedureLayerListUrl = url
				+ "inventory_summary_report/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonReportListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;
		System.out.println("POB report response==>>" + jsonReportListResponse);
		System.out.println("POB report response CODEEE==>>" + responseMessageCode);

		return jsonReportListResponse;
	}

	/**
	 * Posts to base + target_revenue_get/retrieve and returns the body without logging.
	 */
	public static String callWebserviceToGetMonthlyTargetData(String cookie,
			String token, String url, String isFirstTime) {

		String jsonReportListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "target_revenue_get/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		// The parameter named isFirstTime is sent under the key targetType. The caller's value
		// goes out unchanged under that key, whatever it holds.
		paramServices.add(new BasicNameValuePair("targetType", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonReportListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonReportListResponse;
	}

	/**
	 * Posts unique_device_id and isFirstTime to base + demo_kyc_fields/retrieve and returns the
	 * body. The two form values are added in that order.
	 */
	public static String callWebserviceToGetDemoGraphicKYCFieldConfigData(
			String cookie, String token, String url, String uniqueDeviceId,
			String isFirstTime) {

		String jsonConfigFieldListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String configFieldUrl = url + "demo_kyc_fields/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("unique_device_id",
				uniqueDeviceId));
		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					configFieldUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonConfigFieldListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonConfigFieldListResponse;
	}

	/**
	 * Posts only unique_device_id to the same demo_kyc_fields/retrieve path as
	 * callWebserviceToGetDemoGraphicKYCFieldConfigData, without isFirstTime. No other data is
	 * attached to the request.
	 */
	public static String callWebserviceToUploadDemoGraphicKYCData(
			String cookie, String token, String url, String uniqueDeviceId) {

		String jsonConfigFieldListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		// This is the same path string as the config method above, so the two methods differ only
		// in whether isFirstTime is sent.
		String configFieldUrl = url + "demo_kyc_fields/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("unique_device_id",
				uniqueDeviceId));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					configFieldUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonConfigFieldListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonConfigFieldListResponse;
	}

	/**
	 * Posts unique_device_id and isFirstTime to base + customer_kyc_data/retrieve. The form values
	 * match the demo_kyc_fields config call, but the path differs.
	 */
	public static String callWebserviceToGetDemoGraphicKYCFieldData(
			String cookie, String token, String url, String uniqueDeviceId,
			String isFirstTime) {

		String jsonDemoKYCDataResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String configFieldUrl = url + "customer_kyc_data/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("unique_device_id",
				uniqueDeviceId));
		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					configFieldUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonDemoKYCDataResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonDemoKYCDataResponse;
	}

	/**
	 * Posts isFirstTime to base + synergy_form_fields/retrieve and returns the body without
	 * logging.
	 */
	public static String callWebserviceToGetSynergyForm(String cookie,
			String token, String url, String isFirstTime) {

		String jsonDemoKYCDataResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String configFieldUrl = url + "synergy_form_fields/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					configFieldUrl, headerServices, paramServices);

		} catch (Exception e) {

			e.printStackTrace();
		}
		jsonDemoKYCDataResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonDemoKYCDataResponse;
	}

	/**
	 * Posts isFirstTime to base + customer_count/retrieve. This is the one method that stores its
	 * status code in customerCountMessageCode instead of responseMessageCode.
	 */
	public static String callWebserviceToGetCustomerCount(String cookie,
			String token, String url, String isFirstTime) {

		String jsonDemoKYCDataResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String configFieldUrl = url + "customer_count/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					configFieldUrl, headerServices, paramServices);

		} catch (Exception e) {

			e.printStackTrace();
		}
		jsonDemoKYCDataResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		// Storing into the separate field means a caller reading responseMessageCode after this
		// call still sees the previous call's code. Read customerCountMessageCode for this result
		// instead.
		customerCountMessageCode = "" + responseCode;

		return jsonDemoKYCDataResponse;
	}

	/**
	 * Posts to base + taxonomy_data/retrieve. The taxonomyData argument is sent under the key
	 * isFirstTime.
	 */
	public static String callWebserviceToGetTaxonomyData(String cookie,
			String token, String url, String taxonomyData) {

		String jsonTaxonomyDataResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String taxonomyUrl = url + "taxonomy_data/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		// The form key is isFirstTime even though the argument is called taxonomyData, so the
		// server receives the caller's value under isFirstTime.
		paramServices.add(new BasicNameValuePair("isFirstTime", taxonomyData));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST, taxonomyUrl,
					headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("jsonTaxonomyResponse message :" + message);
		jsonTaxonomyDataResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		System.out.println("jsonTaxonomyResponse responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonTaxonomyDataResponse;
	}

	/**
	 * Posts to base + customer_insert/upload with headers and an empty form list, and returns the
	 * body.
	 */
	public static String callWebserviceToGetCustomerAddListData(String cookie,
			String token, String url) {

		String jsonAddCustomerListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "customer_insert/upload";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			// This is the only POST here that passes an empty list rather than null. No customer
			// data is added to the list before the call.
			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, paramServices);

		} catch (Exception e) {

			e.printStackTrace();
		}
		jsonAddCustomerListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonAddCustomerListResponse;
	}

	/**
	 * Posts isFirstTime to base + customer_list/retrieve. It logs the full URL before sending,
	 * then logs the message and code afterwards.
	 */
	public static String callWebserviceToGetCustomerListData(String cookie,
			String token, String url, String isFirstTime) {
		String jsonCustomerListDataResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String taxonomyUrl = url + "customer_list/retrieve";
		// The URL is printed before the call, so it still appears in the log when the call then
		// throws.
		System.out.println("jsonCustomerResponse url :" + taxonomyUrl);

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST, taxonomyUrl,
					headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("jsonCustomerResponse message :" + message);
		jsonCustomerListDataResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		System.out.println("jsonCustomerResponse responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonCustomerListDataResponse;
	}

	/**
	 * Posts to base + issue_data/retrieve, sending the issueData argument under the key
	 * isFirstTime, in the same pattern as callWebserviceToGetTaxonomyData.
	 */
	public static String callWebserviceToGetIssueData(String cookie,
			String token, String url, String issueData) {

		String jsonIssueDataResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String issueUrl = url + "issue_data/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("isFirstTime", issueData));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST, issueUrl,
					headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("jsonIssueResponse message :" + message);
		jsonIssueDataResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		System.out.println("jsonIssueResponse responseCode :"
				+ responseCode);
		responseMessageCode = "" + responseCode;

		return jsonIssueDataResponse;
	}

	/**
	 * Posts isFirstTime to base + inventory_sales_report/retrieve and prints the body and stored
	 * code under labels that differ only in spacing from the other report methods.
	 */
	public static String callWebserviceToGetInventoryReportListData(
			String cookie, String token, String url, String isFirstTime) {

		String jsonReportListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "inventory_sales_report/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		paramServices.add(new BasicNameValuePair("isFirstTime", isFirstTime));

		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonReportListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		System.out.println("POB report response== >>" + jsonReportListResponse);
		System.out.println("POB report response CODEEE==>>" + responseMessageCode);

		return jsonReportListResponse;
	}

	/**
	 * Posts to base + sales_report_dashboard/retrieve, sending the isFirstTime argument under the
	 * key start_date.
	 */
	public static String callWebserviceToGetManagerInventoryReportListData(
			String cookie, String token, String url, String isFirstTime) {

		String jsonReportListResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		String procedureLayerListUrl = url + "sales_report_dashboard/retrieve";

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		// The caller's value is sent as start_date without any formatting here, so it must already
		// be in the form the server expects.
		paramServices.add(new BasicNameValuePair("start_date", isFirstTime));
		
		// Prints the form list through ArrayList and BasicNameValuePair toString, producing text
		// such as [start_date=X].
		System.out.println("paramServices"+paramServices.toString());
		
		WebserviceClient webserviceClient = new WebserviceClient();
		int responseCode;
		try {

			webserviceClient.CallWebservice(RequestMethod.POST,
					procedureLayerListUrl, headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jsonReportListResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		responseMessageCode = "" + responseCode;

		return jsonReportListResponse;
	}

	/**
	 * Unlike every other method, this one appends no path. The url argument is used as the
	 * complete endpoint, so the caller must pass the full address.
	 */
	public static String callWebserviceToGetCountryTaxonomyData(String cookie,
			String token, String url, String taxonomyData) {

		String jsonTaxonomyDataResponse = "";
		ArrayList<NameValuePair> headerServices = new ArrayList<NameValuePair>();
		ArrayList<NameValuePair> paramServices = new ArrayList<NameValuePair>();

		headerServices.add(new BasicNameValuePair("Cookie", cookie));
		headerServices.add(new BasicNameValuePair("X-CSRF-Token", token));

		// As in callWebserviceToGetTaxonomyData, the taxonomyData argument is sent under the key
		// isFirstTime.
		paramServices.add(new BasicNameValuePair("isFirstTime", taxonomyData));

		WebserviceClient webserviceClient = new WebserviceClient();
		String message = "";
		int responseCode;
		try {

			// The caller's url goes to the client unchanged, so no trailing separator is needed
			// here.
			webserviceClient.CallWebservice(RequestMethod.POST, url,
					headerServices, paramServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		message = webserviceClient.getMessage();
		System.out.println("jsonTaxonomyResponse message :" + message);
		jsonTaxonomyDataResponse = webserviceClient.getResponse();
		responseCode = webserviceClient.getResponseCode();
		System.out.println("jsonTaxonomyResponse responseCode :"
				+ responseCode);
		// Shares responseMessageCode with every other method except the customer-count call, so
		// read it before the next request.
		responseMessageCode = "" + responseCode;

		return jsonTaxonomyDataResponse;
	}
}
