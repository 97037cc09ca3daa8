/*
 * Calls WebserviceGarmevoUtil's login and session check against the StandInServer at the app's
 * GARMEVO_SERVER_URL. Each call leaves its HTTP status in the static responseMessageCode, so every
 * assertion has to follow its own call directly.
 */
package in.garmevo.pulse.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulseapp.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** The login call through WebserviceClient against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebserviceLoginTest {

	private String url;

	@Before
	public void startServer() {
		// The port comes from the standin.port system property, or 8765 if it is unset.
		StandInServer.start(Integer.getInteger("standin.port", 8765));
		url = RuntimeEnvironment.getApplication().getString(R.string.GARMEVO_SERVER_URL);
	}

	@Test
	public void rightPasswordGivesASessionThatTheServerAccepts() throws Exception {
		String response = WebserviceGarmevoUtil.callWebserviceLoginUser("asha", "asha123", url);
		assertEquals("200", WebserviceGarmevoUtil.responseMessageCode);
		// The cookie is session_name=sessid, with both values read from the login response.
		String cookie = JSONUtil.parseJSONResponse(response, "session_name") + "="
				+ JSONUtil.parseJSONResponse(response, "sessid");
		String token = JSONUtil.parseJSONResponse(response, "token");
		assertNotNull(token);
		String uid = new org.json.JSONObject(response).getJSONObject("user").getString("uid");
		WebserviceGarmevoUtil.callWebServicesToValidateSession(cookie, uid, token, url);
		assertEquals("200", WebserviceGarmevoUtil.responseMessageCode);
		// The same cookie and uid with another token give 403, so the token is checked and not
		// just the session.
		WebserviceGarmevoUtil.callWebServicesToValidateSession(cookie, uid, "stale", url);
		assertEquals("403", WebserviceGarmevoUtil.responseMessageCode);
	}

	@Test
	public void wrongOrEmptyPasswordIsRefused() {
		WebserviceGarmevoUtil.callWebserviceLoginUser("asha", "wrong", url);
		assertEquals("401", WebserviceGarmevoUtil.responseMessageCode);
		// An empty password is refused like a wrong one, with 401.
		WebserviceGarmevoUtil.callWebserviceLoginUser("asha", "", url);
		assertEquals("401", WebserviceGarmevoUtil.responseMessageCode);
	}
}
