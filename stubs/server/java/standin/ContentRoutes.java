/*
 * Stand-in for the app's backend: the endpoints of discussion, news, broadcasts, trainings, certifications, trending, documents and leaderboard.
 */
package standin;

import fi.iki.elonen.NanoHTTPD.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds this area's routes to the stand-in server. Everything is computed from the data file's
 * blogs, news, broadcasts, trainings, training_taken, certifications, document_views,
 * detailing_documents, radio and leaderboard, and from the session user; an entry marked
 * "deleted" is reported as deleted.
 */
class ContentRoutes {

	static void add(StandInServer s) {
		s.route("POST", "/api/blog_data/retrieve", true, q -> blogs(s, q));
		s.route("GET", "/api/blog_comments/(\\d+)", true, q -> comments(s, q, q.path.group(1)));
		s.route("POST", "/api/blog_comment/upload", true, q -> comment(s, q));
		s.route("POST", "/api/news/retrieve", true, q -> news(s, q));
		s.route("POST", "/api/broadcast/retrieve", true, q -> broadcasts(s));
		s.route("POST", "/api/radio/retrieve", true, q -> radio(s));
		s.route("POST", "/api/user_training/retrieve", true, q -> trainings(s, q));
		s.route("POST", "/api/training_taken/retrieve", true, q -> taken(s, q));
		s.route("POST", "/api/certifications/retrieve", true, q -> certifications(s, q));
		s.route("POST", "/api/certification_send/upload", true, q -> sendCertificate(s, q));
		s.route("POST", "/api/training_zip_file/retrieve", true, q -> zip(s, q));
		s.route("POST", "/api/top_seven_training/retrieve", true, q -> trending(s));
		s.route("GET", "/api/detailing_document", true, q -> detailing(s));
		s.route("GET", "/api/leaderboard_data", true, q -> leaderboard(s, q));
	}

	static JSONObject find(StandInServer s, String list, String key, String id) throws JSONException {
		JSONArray a = s.data.getJSONArray(list);
		for (int i = 0; i < a.length(); i++)
			if (a.getJSONObject(i).getString(key).equals(id))
				return a.getJSONObject(i);
		return null;
	}

	/** Every live blog, with the user's unread comments, and the nids of the deleted ones. */
	static Response blogs(StandInServer s, StandInServer.Req q) throws JSONException {
		JSONArray blogs = s.data.getJSONArray("blogs"), out = new JSONArray(), deleted = new JSONArray();
		for (int i = 0; i < blogs.length(); i++) {
			JSONObject b = blogs.getJSONObject(i);
			if (b.optBoolean("deleted"))
				deleted.put(b.getString("nid"));
			else {
				JSONObject t = thread(s, b, q.user);
				out.put(new JSONObject().put("nid", b.getString("nid")).put("title", b.getString("title"))
						.put("body", b.getString("body")).put("image_uri", s.fileUrl(b.getString("image")))
						.put("created_date", b.getString("created_date")).put("comments", t.getString("comment"))
						.put("comment_count", t.getString("comment_count")).put("unread_comments", t.getString("count"))
						.put("comment_status", t.getString("comment_status")));
			}
		}
		return StandInServer.json(200, new JSONObject().put("output", out).put("delete", deleted).toString());
	}

	/**
	 * A blog's comments as the app reads them: comment is a JSON array text of
	 * "cid|name|text|time|avatar|uid", newest first; count is what the user has not read yet.
	 */
	static JSONObject thread(StandInServer s, JSONObject b, JSONObject user) throws JSONException {
		JSONArray c = b.getJSONArray("comments"), lines = new JSONArray();
		long read = b.optJSONObject("read") == null ? 0 : b.getJSONObject("read").optLong(user.getString("uid"));
		int unread = 0;
		for (int i = c.length() - 1; i >= 0; i--) {
			JSONArray one = c.getJSONArray(i);
			JSONObject by = s.user(one.getString(0), true);
			lines.put((i + 1) + "|" + (by == null ? "" : by.getString("rsp_name")) + "|" + one.getString(1) + "|"
					+ one.getString(2) + "||" + one.getString(0));
			if (!one.getString(0).equals(user.getString("uid")) && one.getLong(2) > read)
				unread++;
		}
		return new JSONObject().put("comment_count", String.valueOf(c.length())).put("comment", lines.toString())
				.put("count", String.valueOf(unread)).put("comment_status", b.getBoolean("open") ? "2" : "1");
	}

	/** The thread of blog nid; the user has read it from now on. */
	static Response comments(StandInServer s, StandInServer.Req q, String nid) throws JSONException {
		JSONObject b = find(s, "blogs", "nid", nid);
		if (b == null || b.optBoolean("deleted"))
			return StandInServer.json(404, "[\"No such blog\"]");
		JSONObject out = thread(s, b, q.user);
		if (b.optJSONObject("read") == null)
			b.put("read", new JSONObject());
		b.getJSONObject("read").put(q.user.getString("uid"), System.currentTimeMillis() / 1000);
		return StandInServer.json(200, out.toString());
	}

	/** {data:{nid, subject}}: adds the user's comment to an open blog and answers its thread. */
	static Response comment(StandInServer s, StandInServer.Req q) throws JSONException {
		JSONObject d = q.json().getJSONObject("data");
		JSONObject b = find(s, "blogs", "nid", d.getString("nid"));
		if (b == null || !b.getBoolean("open") || d.optString("subject").trim().isEmpty())
			return StandInServer.json(406, "[\"Comment not accepted\"]");
		b.getJSONArray("comments").put(new JSONArray().put(q.user.getString("uid")).put(d.getString("subject"))
				.put(String.valueOf(System.currentTimeMillis() / 1000)));
		return comments(s, q, d.getString("nid"));
	}

	/** News keyed by nid: {uri, title, body}, or {delete} once deleted (not on a first fetch). */
	static Response news(StandInServer s, StandInServer.Req q) throws JSONException {
		JSONArray news = s.data.getJSONArray("news");
		JSONObject out = new JSONObject();
		for (int i = 0; i < news.length(); i++) {
			JSONObject n = news.getJSONObject(i);
			if (!n.optBoolean("deleted"))
				out.put(n.getString("nid"), new JSONObject().put("uri", s.fileUrl(n.getString("image")))
						.put("title", n.getString("title")).put("body", n.getString("body")));
			else if (!"retrieve".equals(q.form.get("nid")))
				out.put(n.getString("nid"), new JSONObject().put("delete", n.getString("nid")));
		}
		return StandInServer.json(200, out.toString());
	}

	/**
	 * Every broadcast, keyed by nid: {title, body, image_uri, created_by, created_date,
	 * files:{fid:{url}}}, or {delete} once deleted.
	 */
	static Response broadcasts(StandInServer s) throws JSONException {
		JSONArray list = s.data.getJSONArray("broadcasts");
		JSONObject out = new JSONObject();
		for (int i = 0; i < list.length(); i++) {
			JSONObject b = new JSONObject(list.getJSONObject(i).toString());
			if (b.optBoolean("deleted")) {
				out.put(b.getString("nid"), new JSONObject().put("delete", "1"));
				continue;
			}
			out.put((String) b.remove("nid"), b.put("image_uri", s.fileUrl((String) b.remove("image")))
					.put("files", urls(s, b.getJSONObject("files"))));
		}
		return StandInServer.json(200, out.toString());
	}

	/** {fid: name} as {fid: {url}}. */
	static JSONObject urls(StandInServer s, JSONObject files) throws JSONException {
		JSONObject out = new JSONObject();
		for (Iterator<String> f = files.keys(); f.hasNext();) {
			String fid = f.next();
			out.put(fid, new JSONObject().put("url", s.fileUrl(files.getString(fid))));
		}
		return out;
	}

	/** Radio announcements keyed by nid: {title, created_date, <fid>:{url}...}, or {delete}. */
	static Response radio(StandInServer s) throws JSONException {
		JSONArray list = s.data.getJSONArray("radio");
		JSONObject out = new JSONObject();
		for (int i = 0; i < list.length(); i++) {
			JSONObject r = list.getJSONObject(i), one = urls(s, r.getJSONObject("files"));
			out.put(r.getString("nid"), r.optBoolean("deleted") ? new JSONObject().put("delete", "1")
					: one.put("title", r.getString("title")).put("created_date", r.getString("created_date")));
		}
		return StandInServer.json(200, out.toString());
	}

	/** The scores of the user's taken trainings, by tid. */
	static JSONObject scores(StandInServer s, JSONObject user) throws JSONException {
		JSONObject t = s.data.getJSONObject("training_taken").optJSONObject(user.getString("uid"));
		return t == null ? new JSONObject() : t;
	}

	/** {product:{tid:{training, image, body (zip url), date, taken, description}}}; deleted: {delete}. */
	static Response trainings(StandInServer s, StandInServer.Req q) throws JSONException {
		JSONArray list = s.data.getJSONArray("trainings");
		JSONObject out = new JSONObject(), taken = scores(s, q.user);
		for (int i = 0; i < list.length(); i++) {
			JSONObject t = list.getJSONObject(i);
			String tid = t.getString("tid");
			if (!t.optBoolean("deleted"))
				out.put(tid, new JSONObject().put("training", t.getString("training")).put("image", s.fileUrl(t.getString("image")))
						.put("body", s.fileUrl(t.getString("zip"))).put("date", t.getString("date"))
						.put("taken", taken.has(tid) ? "1" : "0").put("description", t.getString("description")));
			else if (!"true".equals(q.form.get("is_first_time")))
				out.put(tid, new JSONObject().put("delete", tid));
		}
		return StandInServer.json(200, new JSONObject().put("product", out).toString());
	}

	/** [{nid (tid), status "1" taken or "0", score or null}] for every live training. */
	static Response taken(StandInServer s, StandInServer.Req q) throws JSONException {
		JSONArray list = s.data.getJSONArray("trainings"), out = new JSONArray();
		JSONObject taken = scores(s, q.user);
		for (int i = 0; i < list.length(); i++) {
			String tid = list.getJSONObject(i).getString("tid");
			if (!list.getJSONObject(i).optBoolean("deleted"))
				out.put(new JSONObject().put("nid", tid).put("status", taken.has(tid) ? "1" : "0")
						.put("score", taken.has(tid) ? taken.get(tid) : JSONObject.NULL));
		}
		return StandInServer.json(200, out.toString());
	}

	/** Whether the user has taken every training of the course. */
	static boolean completed(StandInServer s, JSONObject course, JSONObject user) throws JSONException {
		JSONArray tids = course.getJSONArray("tids");
		for (int i = 0; i < tids.length(); i++)
			if (!scores(s, user).has(tids.getString(i)))
				return false;
		return true;
	}

	static Response certifications(StandInServer s, StandInServer.Req q) throws JSONException {
		JSONArray list = s.data.getJSONArray("certifications"), out = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			JSONObject c = list.getJSONObject(i);
			out.put(new JSONObject().put("nid", c.getString("nid")).put("title", c.getString("title"))
					.put("courses", String.valueOf(c.getJSONArray("tids").length())).put("assigned", c.getString("assigned"))
					.put("completed", completed(s, c, q.user) ? "1" : "0").put("tids", c.getJSONArray("tids")).put("status", "1"));
		}
		return StandInServer.json(200, out.toString());
	}

	/** Mails the certificate of a completed course (kept in certificates_sent). */
	static Response sendCertificate(StandInServer s, StandInServer.Req q) throws JSONException {
		JSONObject c = find(s, "certifications", "nid", q.form.getOrDefault("nid", ""));
		if (c == null || !completed(s, c, q.user))
			return StandInServer.json(406, "[\"Course not completed\"]");
		if (!s.data.has("certificates_sent"))
			s.data.put("certificates_sent", new JSONArray());
		s.data.getJSONArray("certificates_sent").put(new JSONObject().put("nid", c.getString("nid"))
				.put("uid", q.user.getString("uid")).put("mail", q.user.getString("mail")));
		return StandInServer.json(200, new JSONArray().put("Certificate sent to " + q.user.getString("mail")).toString());
	}

	/** ["<zip url>"] of a training tid, or of a detailing document's flash package (its ddnid). */
	static Response zip(StandInServer s, StandInServer.Req q) throws JSONException {
		String tid = q.form.getOrDefault("tid", "");
		JSONObject t = find(s, "trainings", "tid", tid), d = find(s, "detailing_documents", "ddnid", tid);
		String zip = t != null ? t.getString("zip") : d != null ? d.getString("flash") : "";
		if (zip.isEmpty())
			return StandInServer.json(404, "[\"No such package\"]");
		// Written out by hand: the app strips the brackets and quotes only, so the slashes must
		// not be escaped as JSONArray would.
		return StandInServer.json(200, "[\"" + s.fileUrl(zip) + "\"]");
	}

	/**
	 * The seven trainings taken by most users, and the documents (broadcast files, product
	 * detailing files) with the most viewing time in document_views.
	 */
	static Response trending(StandInServer s) throws JSONException {
		List<String> tids = new ArrayList<String>();
		JSONArray list = s.data.getJSONArray("trainings"), views = s.data.getJSONArray("document_views");
		for (int i = 0; i < list.length(); i++)
			if (!list.getJSONObject(i).optBoolean("deleted"))
				tids.add(list.getJSONObject(i).getString("tid"));
		JSONObject taken = s.data.getJSONObject("training_taken");
		tids.sort((a, b) -> Integer.compare(takers(taken, b), takers(taken, a)));
		JSONArray trainings = new JSONArray(), documents = new JSONArray();
		for (String tid : tids.subList(0, Math.min(7, tids.size())))
			trainings.put(new JSONObject().put("tid", tid));
		List<JSONObject> docs = new ArrayList<JSONObject>();
		for (int i = 0; i < views.length(); i++) {
			JSONObject v = views.getJSONObject(i), doc = null;
			for (JSONObject d : docs)
				if (d.getString("nid").equals(v.getString("nid")) && d.getString("fid").equals(v.getString("fid")))
					doc = d;
			if (doc == null && (doc = document(s, v.getString("nid"), v.getString("fid"))) == null)
				continue;
			if (!docs.contains(doc))
				docs.add(doc);
			doc.put("totaltime", String.valueOf(doc.getInt("totaltime") + v.getInt("seconds")))
					.put("seen", String.valueOf(doc.getInt("seen") + 1));
		}
		docs.sort((a, b) -> Integer.compare(b.optInt("totaltime"), a.optInt("totaltime")));
		for (JSONObject d : docs.subList(0, Math.min(7, docs.size())))
			documents.put(d);
		return StandInServer.json(200, new JSONObject().put("trainings", trainings).put("documents", documents).toString());
	}

	static int takers(JSONObject taken, String tid) {
		int n = 0;
		for (Iterator<String> u = taken.keys(); u.hasNext();)
			n += taken.optJSONObject(u.next()).has(tid) ? 1 : 0;
		return n;
	}

	/** A trending row for file fid of broadcast nid or of product nid's detailing documents. */
	static JSONObject document(StandInServer s, String nid, String fid) throws JSONException {
		JSONObject b = find(s, "broadcasts", "nid", nid);
		String name = b == null || b.optBoolean("deleted") ? null : b.getJSONObject("files").optString(fid, null);
		JSONObject row = new JSONObject().put("nid", nid).put("fid", fid).put("totaltime", "0").put("seen", "0");
		if (name != null)
			return row.put("nodetype", "broadcast").put("title", b.getString("title")).put("filename", name)
					.put("filetype", name.substring(name.lastIndexOf('.')));
		JSONObject d = find(s, "detailing_documents", "fid", fid);
		if (d == null || !d.getString("pnid").equals(nid))
			return null;
		return row.put("nodetype", "product").put("title", d.getString("title")).put("filename", d.getString("file"))
				.put("filetype", d.getString("file").substring(d.getString("file").lastIndexOf('.')));
	}

	/** [{ddnid, pnid, fid, uri, title, filename, flash_url}] of the detailing documents. */
	static Response detailing(StandInServer s) throws JSONException {
		JSONArray list = s.data.getJSONArray("detailing_documents"), out = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			JSONObject d = list.getJSONObject(i);
			out.put(new JSONObject().put("ddnid", d.getString("ddnid")).put("pnid", d.getString("pnid")).put("fid", d.getString("fid"))
					.put("uri", s.fileUrl(d.getString("file"))).put("title", d.getString("title")).put("filename", d.getString("file"))
					.put("flash_url", d.getString("flash").isEmpty() ? "" : s.fileUrl(d.getString("flash"))));
		}
		return StandInServer.json(200, out.toString());
	}

	/**
	 * {rank (the user's place), output: everyone by points, circle_leaders: the groups by total
	 * points, each with its members by points}. Everyone is the users and the other promoters.
	 */
	static Response leaderboard(StandInServer s, StandInServer.Req q) throws JSONException {
		List<JSONObject> all = new ArrayList<JSONObject>();
		JSONArray users = s.data.getJSONArray("users");
		JSONObject board = s.data.getJSONObject("leaderboard");
		for (int i = 0; i < users.length(); i++)
			all.add(users.getJSONObject(i));
		for (int i = 0; i < board.getJSONArray("promoters").length(); i++)
			all.add(board.getJSONArray("promoters").getJSONObject(i));
		all.sort((a, b) -> Integer.compare(b.optInt("points"), a.optInt("points")));
		JSONArray output = new JSONArray(), groups = board.getJSONArray("groups");
		String rank = "";
		for (JSONObject p : all) {
			output.put(leader(p));
			if (p.getString("uid").equals(q.user.getString("uid")))
				rank = String.valueOf(output.length());
		}
		List<JSONObject> circles = new ArrayList<JSONObject>();
		for (int i = 0; i < groups.length(); i++) {
			JSONObject g = groups.getJSONObject(i), c = new JSONObject().put("gid", g.getString("gid"))
					.put("group_name", g.getString("group_name")).put("group_leaders", new JSONArray());
			int points = 0;
			for (JSONObject p : all)
				if (g.getJSONArray("uids").toString().contains("\"" + p.getString("uid") + "\"")) {
					c.getJSONArray("group_leaders").put(leader(p));
					points += p.optInt("points");
				}
			circles.add(c.put("points", points));
		}
		circles.sort((a, b) -> Integer.compare(b.optInt("points"), a.optInt("points")));
		JSONArray circleLeaders = new JSONArray();
		for (JSONObject c : circles)
			circleLeaders.put(c.put("rank", String.valueOf(circleLeaders.length() + 1)));
		return StandInServer.json(200, new JSONObject().put("rank", rank).put("output", output)
				.put("circle_leaders", circleLeaders).toString());
	}

	static JSONObject leader(JSONObject p) throws JSONException {
		return new JSONObject().put("name", p.getString("rsp_name")).put("city", p.getString("city"))
				.put("email", p.getString("mail")).put("points", p.getString("points")).put("uid", p.getString("uid"))
				.put("uri", "").put("zone", p.getString("zone"));
	}
}
