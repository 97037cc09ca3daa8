/*
 * Stand-in for the app's backend: the endpoints of start, home shell, drawer, profile, notifications, push and the background upload.
 */
package standin;

import static standin.StandInServer.json;

import fi.iki.elonen.NanoHTTPD.Response;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Adds this area's routes to the stand-in server. */
class HomeRoutes {

	static void add(StandInServer s) throws JSONException {
		// this area's images are public files like the rest
		JSONObject files = s.data.getJSONObject("files"), mine = s.data.getJSONObject("home_files");
		for (Iterator<String> k = mine.keys(); k.hasNext();) {
			String name = k.next();
			files.put(name, mine.get(name));
		}
		s.route("GET", "/api/user_profile/(\\d+)", true, q -> profile(s, s.user(q.path.group(1), true)));
		s.route("POST", "/api/home_video/retrieve", true, q -> homeImage(s, q.form.get("mobile_size")));
		s.route("POST", "/api/issue_data/retrieve", true, q -> json(200, s.data.getJSONArray("issues").toString()));
		s.route("POST", "/api/taxonomy_data/retrieve", true, q -> taxonomy(s));
		s.route("POST", "/api/attendance_report/retrieve", true, q -> attendance(s, q.user.getString("uid")));
		s.route("POST", "/api/feadback_insert/upload", true, q -> feedback(s, q.json().getJSONArray("data"), q.user));
		s.route("POST", "/api/file_upload/upload_profile_picture", true, q -> photo(s, q.json(), q.user.getString("uid")));
	}

	/** {first:{rsp_name, rsp_mobile, rsp_level, points, zone, city, retailer, retailer_type}, user_mail, user_pic, level_points}. */
	private static Response profile(StandInServer s, JSONObject u) throws JSONException {
		if (u == null)
			return json(404, "[\"No such user\"]");
		JSONObject first = new JSONObject().put("rsp_mobile", u.getString("phone"));
		for (String key : new String[] {"rsp_name", "rsp_level", "points", "zone", "city", "retailer", "retailer_type"})
			first.put(key, u.optString(key));
		String pic = s.data.getJSONObject("profile_pics").optString(u.getString("uid"), null);
		return json(200, new JSONObject().put("first", first).put("user_mail", u.getString("mail"))
				.put("user_pic", pic == null ? "" : s.fileUrl(pic)).put("level_points", s.data.get("level_points")).toString());
	}

	/** The header image made for the screen-size class mobile_size: {image_uri}. */
	private static Response homeImage(StandInServer s, String mobileSize) throws JSONException {
		String image = s.data.getJSONObject("home_images").optString(String.valueOf(mobileSize), null);
		if (image == null)
			return json(406, "[\"No home image for mobile_size " + mobileSize + "\"]");
		return json(200, new JSONObject().put("image_uri", s.fileUrl(image)).toString());
	}

	/** The terms of every vocabulary. */
	private static Response taxonomy(StandInServer s) throws JSONException {
		JSONArray rows = new JSONArray();
		for (Iterator<String> v = s.data.getJSONObject("taxonomy").keys(); v.hasNext();) {
			JSONArray terms = s.terms(v.next());
			for (int i = 0; i < terms.length(); i++)
				rows.put(terms.get(i));
		}
		return json(200, rows.toString());
	}

	/** The user's attendance days: {status:"true", output:"<JSON array text of {cid, update_time, device_key, latitude, longitude, my_day}>"}. */
	private static Response attendance(StandInServer s, String uid) throws JSONException {
		JSONArray all = s.data.getJSONArray("attendance"), days = new JSONArray();
		for (int i = 0; i < all.length(); i++)
			if (uid.equals(all.getJSONObject(i).getString("uid"))) {
				JSONObject day = new JSONObject(all.getJSONObject(i).toString());
				day.remove("uid");
				days.put(day);
			}
		return json(200, new JSONObject().put("status", "true").put("output", days.toString()).toString());
	}

	/** Keeps each {data:{update_date, fed_id, comment, image, fed_type, app_type}} with the sender's uid. */
	private static Response feedback(StandInServer s, JSONArray rows, JSONObject user) throws JSONException {
		for (int i = 0; i < rows.length(); i++)
			s.data.getJSONArray("feedback").put(rows.getJSONObject(i).getJSONObject("data").put("uid", user.getString("uid")));
		return json(200, "{\"output\":\"true\",\"status\":\"true\"}");
	}

	/** Keeps the user's new photo {imageName, image (base64), imageKey} as the one user_profile names: {user_pic}. */
	private static Response photo(StandInServer s, JSONObject upload, String uid) throws JSONException {
		String name = "photo-" + uid + "-" + StandInServer.random();
		s.data.getJSONObject("files").put(name, upload.getString("image").replaceAll("\\s", ""));
		s.data.getJSONObject("profile_pics").put(uid, name);
		return json(200, new JSONObject().put("user_pic", s.fileUrl(name)).toString());
	}
}
