/*
 * Stand-in for the app's backend (the REST services under /api/, registration, forgotten password,
 * country list), for its S3 bucket and for its store page, on 127.0.0.1. It starts from the data
 * file stubs/server/data.json (system property standin.data) with the data-<area>.json files beside it,
 * and keeps all later state in memory.
 */
package standin;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's server on a NanoHTTPD (it keeps header case, so S3 clients find "ETag"). Each route
 * of the table built in the constructor names a method, a path pattern, whether it needs a live
 * session (Cookie session_name=sessid and X-CSRF-Token from user/login) and its handler.
 */
public class StandInServer {

	/** Answers one request. */
	interface Handler {
		Response handle(Req q) throws Exception;
	}

	/** One request: its path groups, query and form parameters, decoded body and session user. */
	static class Req {
		Matcher path;
		Map<String, String> form = new HashMap<String, String>();
		byte[] body;
		JSONObject user;

		JSONObject json() throws JSONException {
			return new JSONObject(new String(body, StandardCharsets.UTF_8));
		}
	}

	private static class Route {
		String method;
		Pattern path;
		boolean session;
		Handler handler;
	}

	private static StandInServer running;
	private static final SecureRandom RANDOM = new SecureRandom();

	/** The data file as loaded; handlers change it in place (registrations add users). */
	public final JSONObject data;
	/** Live sessions by sessid: {session_name, sessid, token, uid}. */
	final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	/** S3 objects by "bucket/key". */
	final Map<String, byte[]> objects = new HashMap<String, byte[]>();
	final String sessionName = "SESS" + random();
	private final List<Route> routes = new ArrayList<Route>();
	private final NanoHTTPD http;

	StandInServer(int port, JSONObject data) throws JSONException {
		this.data = data;
		http = new NanoHTTPD("127.0.0.1", port) {
			@Override
			public Response serve(IHTTPSession session) {
				return StandInServer.this.serve(session);
			}
		};
		route("POST", "/api/user/login", false, this::login);
		route("GET", "/api/session_validate/(\\d+)", true, q -> q.user.getString("uid").equals(q.path.group(1))
				? json(200, "[true]") : json(403, "[\"Access denied for user " + q.user.getString("name") + "\"]"));
		route("POST", "/api/push_notifications", true, this::push);
		route("GET", "/files/(.+)", false, this::file);
		route("POST", "/register", false, this::register);
		route("POST", "/forgot_password", false, this::forgotPassword);
		route("GET", "/country_list/([01])", false, this::countryList);
		route("GET", "/store/details", false, this::storePage);
		String buckets = "";
		for (Iterator<String> i = data.getJSONObject("buckets").keys(); i.hasNext();)
			buckets += "|" + Pattern.quote(i.next());
		// Neither bucket route checks the request's signature, unlike S3, which answers a wrongly
		// signed request with 403 SignatureDoesNotMatch.
		route("PUT", "/(" + buckets.substring(1) + ")/(.+)", false, this::putObject);
		route("GET", "/(" + buckets.substring(1) + ")/(.+)", false, this::getObject);
		// The endpoints of each area of the app, one file each.
		HomeRoutes.add(this);
		ContentRoutes.add(this);
		ProductRoutes.add(this);
		CustomerRoutes.add(this);
		SalesRoutes.add(this);
		ReportRoutes.add(this);
	}

	/** Starts the server on port, or returns the one already running in this JVM. */
	public static synchronized StandInServer start(int port) {
		if (running == null) {
			try {
				// data.json, with the keys of each area's data-<area>.json beside it added
				Path file = Paths.get(System.getProperty("standin.data", "stubs/server/data.json"));
				JSONObject data = read(file);
				try (DirectoryStream<Path> areas = Files.newDirectoryStream(file.getParent(), "data-*.json")) {
					for (Path area : areas) {
						JSONObject more = read(area);
						for (Iterator<String> k = more.keys(); k.hasNext();) {
							String key = k.next();
							data.put(key, more.get(key));
						}
					}
				}
				StandInServer server = new StandInServer(port, data);
				server.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
				running = server;
			} catch (IOException | JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return running;
	}

	private static JSONObject read(Path file) throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
	}

	public static void main(String[] args) throws InterruptedException {
		int port = Integer.getInteger("standin.port", 8765);
		start(port);
		System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
		Thread.currentThread().join();
	}

	void route(String method, String path, boolean session, Handler handler) {
		Route r = new Route();
		r.method = method;
		r.path = Pattern.compile(path);
		r.session = session;
		r.handler = handler;
		routes.add(r);
	}

	Response serve(IHTTPSession http) {
		try {
			Req q = read(http);
			synchronized (this) {
				for (Route r : routes) {
					q.path = r.path.matcher(http.getUri());
					if (!r.method.equals(http.getMethod().name()) || !q.path.matches())
						continue;
					if (r.session) {
						Response denied = authorise(http, q);
						if (denied != null)
							return denied;
					}
					return r.handler.handle(q);
				}
			}
			return json(404, "[\"Could not find the controller.\"]");
		} catch (Exception e) {
			return json(e instanceof JSONException ? 400 : 500, new JSONArray().put(e.toString()).toString());
		}
	}

	/** Reads the whole body (answering Expect: 100-continue first) and the parameters. */
	private static Req read(IHTTPSession http) throws Exception {
		Map<String, String> headers = http.getHeaders();
		if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
			// NanoHTTPD does not answer Expect itself and offers no public way to its output.
			Field f = http.getClass().getDeclaredField("outputStream");
			f.setAccessible(true);
			OutputStream out = (OutputStream) f.get(http);
			out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
		}
		Req q = new Req();
		q.body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
		new DataInputStream(http.getInputStream()).readFully(q.body);
		if (headers.containsKey("x-amz-decoded-content-length"))
			q.body = unchunk(q.body);
		q.form.putAll(http.getParms());
		if (headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded"))
			for (String pair : new String(q.body, StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				if (!kv[0].isEmpty())
					q.form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		return q;
	}

	/** Decodes an aws-chunked body: "hex-size;chunk-signature=...\r\n" bytes "\r\n", up to size 0. */
	static byte[] unchunk(byte[] b) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i = 0;
		while (true) {
			int eol = i;
			while (b[eol] != '\r')
				eol++;
			// The chunk-signature after the semicolon is dropped unchecked, unlike S3, which
			// verifies each chunk's signature and fails the upload on a mismatch.
			int size = Integer.parseInt(new String(b, i, eol - i, StandardCharsets.ISO_8859_1).split(";")[0].trim(), 16);
			if (size == 0)
				return out.toByteArray();
			out.write(b, eol + 2, size);
			i = eol + 2 + size + 2;
		}
	}

	/** Null when the Cookie names a live session and X-CSRF-Token is its token; else 401 or 403. */
	private Response authorise(IHTTPSession http, Req q) throws JSONException {
		JSONObject s = null;
		for (String c : http.getHeaders().getOrDefault("cookie", "").split(";")) {
			String[] kv = c.trim().split("=", 2);
			if (kv.length == 2 && kv[0].equals(sessionName))
				s = sessions.get(kv[1]);
		}
		if (s == null)
			return json(401, "[\"Access denied for user anonymous\"]");
		if (!s.getString("token").equals(http.getHeaders().get("x-csrf-token")))
			return json(403, "[\"CSRF validation failed\"]");
		q.user = user(s.getString("uid"), true);
		return null;
	}

	/** The user whose uid (byUid) or else name, mail or phone is id, or null. */
	JSONObject user(String id, boolean byUid) throws JSONException {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; id != null && i < users.length(); i++) {
			JSONObject u = users.getJSONObject(i);
			if (byUid ? id.equals(u.getString("uid")) : id.equalsIgnoreCase(u.getString("name"))
					|| id.equalsIgnoreCase(u.getString("mail")) || id.equals(u.getString("phone")))
				return u;
		}
		return null;
	}

	/** The terms of a vocabulary of the data, as rows {vid, tid, pid, item_name, voc_name}. */
	JSONArray terms(String vocabulary) throws JSONException {
		JSONObject voc = data.getJSONObject("taxonomy").getJSONObject(vocabulary);
		JSONArray rows = new JSONArray(), terms = voc.getJSONArray("terms");
		for (int i = 0; i < terms.length(); i++) {
			JSONArray t = terms.getJSONArray(i);
			rows.put(new JSONObject().put("vid", voc.getString("vid")).put("tid", t.getString(0))
					.put("pid", t.getString(1)).put("item_name", t.getString(2)).put("voc_name", vocabulary));
		}
		return rows;
	}

	private Response login(Req q) throws JSONException {
		JSONObject u = user(q.form.get("username"), false);
		String pass = q.form.get("password");
		if (u == null || pass == null || pass.isEmpty() || !pass.equals(u.getString("pass")))
			return json(401, "[\"Wrong username or password.\"]");
		JSONObject s = new JSONObject().put("session_name", sessionName).put("sessid", random())
				.put("token", random()).put("uid", u.getString("uid"));
		sessions.put(s.getString("sessid"), s);
		JSONObject user = new JSONObject(u.toString()), out = new JSONObject(s.toString()).put("user", user);
		user.remove("pass");
		out.remove("uid");
		return json(200, out.toString());
	}

	private Response push(Req q) throws JSONException {
		if (q.form.get("token") == null)
			return json(406, "[\"Missing required argument token\"]");
		q.user.put("push_token", q.form.get("token")).put("push_type", q.form.getOrDefault("type", ""));
		return json(200, "[true]");
	}

	/** Creates the user of {data:{...}}; output "1" done, "-1" phone or email taken, "0" incomplete. */
	private Response register(Req q) throws JSONException {
		JSONObject d = q.json().getJSONObject("data");
		String mail = d.optString("rsp_email"), phone = d.optString("rsp_mobile"), pass = d.optString("pass");
		if (phone.isEmpty() || pass.isEmpty() || d.optString("rsp_name").isEmpty())
			return json(200, "{\"output\":\"0\"}");
		if (user(phone, false) != null || !mail.isEmpty() && user(mail, false) != null)
			return json(200, "{\"output\":\"-1\"}");
		JSONArray users = data.getJSONArray("users");
		int uid = 0;
		for (int i = 0; i < users.length(); i++)
			uid = Math.max(uid, users.getJSONObject(i).getInt("uid"));
		users.put(new JSONObject().put("uid", String.valueOf(uid + 1)).put("name", phone).put("mail", mail)
				.put("phone", phone).put("pass", pass).put("rsp_name", d.getString("rsp_name"))
				.put("state", termName(d.optString("state"))).put("city", termName(d.optString("rsp_city")))
				.put("school", d.optString("rsp_school")));
		return json(200, "{\"output\":\"1\"}");
	}

	private String termName(String tid) throws JSONException {
		JSONArray rows = terms("Country_List");
		for (int i = 0; i < rows.length(); i++)
			if (rows.getJSONObject(i).getString("tid").equals(tid))
				return rows.getJSONObject(i).getString("item_name");
		return "";
	}

	private Response forgotPassword(Req q) throws JSONException {
		String name = q.json().optString("username");
		return user(name, false) != null ? json(200, "[true]") : json(406, new JSONArray()
				.put("Sorry, " + name + " is not recognized as a user name or an e-mail address.").toString());
	}

	/**
	 * The app asks .../0 on a first fetch and .../1 later; it keeps only the tids it lacks, so
	 * both get the whole vocabulary.
	 */
	private Response countryList(Req q) throws JSONException {
		return json(200, terms("Country_List").toString());
	}

	private Response storePage(Req q) throws JSONException {
		String id = q.form.get("id");
		if (id == null || id.isEmpty())
			return json(404, "[\"No such app\"]");
		return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, NanoHTTPD.MIME_HTML, "<html><head><title>" + id
				+ "</title></head><body><div itemprop=\"softwareVersion\"> "
				+ data.getJSONObject("store").getString("version") + " </div></body></html>");
	}

	String fileUrl(String name) {
		return "http://127.0.0.1:" + http.getListeningPort() + "/files/" + name;
	}

	/** A file of the data's "files" (base64), like the backend's public files. */
	private Response file(Req q) throws JSONException {
		String b64 = data.getJSONObject("files").optString(q.path.group(1), null);
		if (b64 == null)
			return json(404, "[\"No such file\"]");
		byte[] b = Base64.getDecoder().decode(b64);
		return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, NanoHTTPD.getMimeTypeForFile(q.path.group(1)),
				new ByteArrayInputStream(b), b.length);
	}

	private Response putObject(Req q) throws Exception {
		// A Content-MD5 header is ignored here, unlike S3, which refuses the object with BadDigest
		// when the body does not match it.
		objects.put(q.path.group(1) + "/" + q.path.group(2), q.body);
		Response r = NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/plain", "");
		r.addHeader("ETag", md5(q.body));
		return r;
	}

	private Response getObject(Req q) throws Exception {
		byte[] b = objects.get(q.path.group(1) + "/" + q.path.group(2));
		// The error body holds only Code and Key, unlike S3, whose NoSuchKey error also carries a
		// Message and a RequestId.
		if (b == null)
			return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "application/xml",
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Key>" + q.path.group(2)
							+ "</Key></Error>");
		Response r = NanoHTTPD.newFixedLengthResponse(Response.Status.OK, NanoHTTPD.getMimeTypeForFile(q.path.group(2)),
				new ByteArrayInputStream(b), b.length);
		r.addHeader("ETag", md5(b));
		return r;
	}

	static String md5(byte[] b) throws Exception {
		return "\"" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b))) + "\"";
	}

	static String random() {
		return new BigInteger(128, RANDOM).toString(16);
	}

	static Response json(int status, String body) {
		return NanoHTTPD.newFixedLengthResponse(Response.Status.lookup(status), "application/json", body);
	}
}
