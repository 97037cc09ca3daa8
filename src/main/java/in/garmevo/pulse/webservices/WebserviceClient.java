/*
 * Builds a GET or POST request from a url, optional headers and optional name-value params, and
 * runs it on a new DefaultHttpClient. It then stores the status code, reason phrase and body text
 * in fields that the getters read. Each call overwrites those fields, so one instance only ever
 * holds the results of its last call.
 */
package in.garmevo.pulse.webservices;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Runs one HTTP request and keeps what came back: the body, the status code and its reason
 * phrase. A status that is not 2xx is not an error here; callers judge it by getResponseCode.
 * Only a request that gets no answer at all throws, and the getters still work after it.
 */
public class WebserviceClient {

	public enum RequestMethod {
		GET, POST
	}

	/** Status code of the answer, 0 while none has come. */
	private int responseCode;
	/** Reason phrase of the answer, e.g. "OK", or the error when no answer came. */
	private String message;
	/** Body of the answer as text ("" when it has none), null while none has come. */
	private String response;

	public String getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * Sends the headers with the request. POST sends params form-urlencoded in the body; GET
	 * appends them to the url as a query string. headers and params may be null.
	 */
	public void CallWebservice(RequestMethod method, String url,
			ArrayList<NameValuePair> headers, ArrayList<NameValuePair> params)
			throws Exception {
		HttpUriRequest request;
		if (method == RequestMethod.POST) {
			HttpPost post = new HttpPost(url);
			if (params != null) {
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}
			request = post;
		} else {
			// An empty list adds nothing, so no bare "?" is left on the url. A url that already
			// has a query gets "&" instead, e.g. "a?x=1" with y=2 becomes "a?x=1&y=2".
			if (params != null && !params.isEmpty()) {
				url += (url.contains("?") ? "&" : "?")
						+ URLEncodedUtils.format(params, "UTF-8");
			}
			request = new HttpGet(url);
		}
		if (headers != null) {
			for (NameValuePair header : headers) {
				request.addHeader(header.getName(), header.getValue());
			}
		}

		// A new client is made for every call, and the finally block shuts its connection manager
		// down whether the call returns or throws.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(request);
			responseCode = httpResponse.getStatusLine().getStatusCode();
			message = httpResponse.getStatusLine().getReasonPhrase();
			HttpEntity entity = httpResponse.getEntity();
			// toString reads the whole entity while the connection is still open, which is why it
			// has to happen inside the try, before the finally block shuts the connection manager
			// down.
			response = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
		} catch (IOException e) {
			// Logging the message must not fail on a null, so it names the error instead.
			message = e.toString();
			// Only message is set on this path; responseCode and response keep what an earlier
			// call on this instance left, or 0 and null if there was none.
			throw e;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
