/*
 * Stand-in for the app's backend: the endpoints of attendance, store audit, image upload, feedback and reports.
 */
package standin;

import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Adds this area's routes to the stand-in server. */
class ReportRoutes {

	static void add(StandInServer s) throws JSONException {
		// This area's vocabularies join the data's taxonomy.
		JSONObject vocs = s.data.getJSONObject("report_taxonomy");
		for (java.util.Iterator<String> v = vocs.keys(); v.hasNext();) {
			String name = v.next();
			s.data.getJSONObject("taxonomy").put(name, vocs.get(name));
		}
		// Sales, targets and attendance kept as days or months before now get their times.
		JSONArray sales = s.data.getJSONArray("sales");
		for (int i = 0; i < sales.length(); i++)
			if (sales.getJSONObject(i).has("days_ago")) {
				String t = String.valueOf(System.currentTimeMillis() / 1000 - 86400L * sales.getJSONObject(i).getInt("days_ago"));
				sales.getJSONObject(i).put("update_time", t).put("order_time", t);
			}
		JSONArray targets = s.data.getJSONArray("targets");
		for (int i = 0; i < targets.length(); i++) {
			java.time.LocalDate m = java.time.LocalDate.now().minusMonths(targets.getJSONObject(i).getInt("months_ago"));
			targets.getJSONObject(i).put("month", String.valueOf(m.getMonthValue())).put("year", String.valueOf(m.getYear()));
		}
		JSONArray days = s.data.getJSONArray("attendance");
		for (int i = 0; i < days.length(); i++)
			if (days.getJSONObject(i).has("months_ago"))
				days.getJSONObject(i).put("update_time", String.valueOf(java.time.LocalDate.now().minusMonths(days.getJSONObject(i)
						.getInt("months_ago")).atTime(12, 0).toEpochSecond(java.time.ZoneOffset.UTC)));
		// The SKUs of the reports (Form Factor 26654, Series 902) join the products area's catalogue.
		JSONObject skus = s.data.getJSONObject("report_skus");
		for (java.util.Iterator<String> h = skus.getJSONObject("header").keys(); h.hasNext();) {
			String tid = h.next();
			s.data.getJSONObject("sku_headers").put(tid, skus.getJSONObject("header").getString(tid));
		}
		for (int i = 0; i < skus.getJSONArray("skus").length(); i++) {
			JSONObject k = skus.getJSONArray("skus").getJSONObject(i), att = new JSONObject();
			for (java.util.Iterator<String> t = k.getJSONObject("attributes").keys(); t.hasNext();) {
				String tid = t.next();
				att.put(tid, k.getJSONObject("attributes").getJSONObject(tid).getString("value"));
			}
			s.data.getJSONArray("skus").put(new JSONObject().put("sku", k.getString("sku")).put("nid", k.getString("nid")).put("attributes", att));
		}
		// A photo: kept as a public file; the answer body is its server path.
		s.route("POST", "/api/image/checkin_image_file", true, q -> {
			JSONObject b = q.json();
			String name = "checkin/" + b.getString("imageName") + "_" + b.getString("imageKey") + ".jpg";
			s.data.getJSONObject("files").put(name, Base64.getEncoder().encodeToString(Base64.getMimeDecoder().decode(b.getString("image"))));
			return StandInServer.json(200, s.fileUrl(name));
		});
		s.route("POST", "/api/attendance_insert/upload", true, q -> {
			JSONArray rows = q.json().getJSONArray("data");
			for (int i = 0; i < rows.length(); i++) {
				JSONObject h = rows.getJSONObject(i).getJSONObject("header");
				JSONArray stored = s.data.getJSONArray("attendance");
				stored.put(new JSONObject().put("uid", q.user.getString("uid")).put("cid", String.valueOf(501 + stored.length()))
						.put("guid", h.getString("guid")).put("device_key", h.getString("guid")).put("update_time", h.getString("update_date"))
						.put("my_day", h.getString("my_day")).put("latitude", h.getString("latitude"))
						.put("longitude", h.getString("longitude")).put("path", h.getString("path")));
			}
			return ok();
		});
		// A manager's team days after lastTimeStamp; status says whether the user manages a team.
		s.route("POST", "/api/attendance_report_dashboard/retrieve", true, q -> {
			JSONArray team = s.data.getJSONObject("teams").optJSONArray(q.user.getString("uid")), out = new JSONArray();
			long since = q.form.getOrDefault("lastTimeStamp", "").isEmpty() ? 0 : Long.parseLong(q.form.get("lastTimeStamp"));
			for (int m = 0; team != null && m < team.length(); m++) {
				JSONObject u = s.user(team.getString(m), true);
				for (JSONObject a : rows(s, "attendance", u.getString("uid")))
					if (Long.parseLong(a.getString("update_time")) > since)
						out.put(new JSONObject().put("uid", u.getString("uid")).put("rsp_name", u.getString("rsp_name"))
								.put("rsp_phone", u.getString("phone")).put("retailer", u.getString("retailer"))
								.put("city", u.getString("city")).put("my_day", a.getString("my_day"))
								.put("update_time", a.getString("update_time")).put("latitude", a.getString("latitude"))
								.put("longitude", a.getString("longitude")).put("user_pic", a.getString("path")));
			}
			return StandInServer.json(200, new JSONObject().put("status", String.valueOf(team != null)).put("output", out).toString());
		});
		s.route("GET", "/api/audit_questions", true, q -> StandInServer.json(200, s.data.getJSONArray("audit_questions").toString()));
		s.route("POST", "/api/audit_insert/checkin_insert", true, q -> store(s, "audits", q.user, q.json().getJSONArray("data").getJSONObject(0)));
		s.route("POST", "/api/user_files/upload", true, q -> {
			JSONObject d = q.json().getJSONObject("data");
			if (!s.objects.containsKey("bsharptest/" + d.getString("file_image")))
				return StandInServer.json(200, "{\"result\":false}");
			store(s, "user_files", q.user, d);
			return StandInServer.json(200, "{\"result\":true}");
		});
		// The user's own sales (cid "0") or, for pob_report, customers' orders:
		// {chk_id, cid, device_key, update_time, order_time, values:[{code, volume, revenue}]}.
		s.route("POST", "/api/(inventory_sales_report|pob_report)/retrieve", true, q -> {
			JSONArray out = new JSONArray();
			for (JSONObject r : rows(s, "sales", q.user.getString("uid")))
				if (r.getString("cid").equals("0") == q.path.group(1).startsWith("inventory"))
					out.put(r);
			return StandInServer.json(200, out.toString());
		});
		// A manager's team: its people and their own sales after start_date; status true for a manager.
		s.route("POST", "/api/sales_report_dashboard/retrieve", true, q -> {
			JSONArray team = s.data.getJSONObject("teams").optJSONArray(q.user.getString("uid"));
			JSONArray people = new JSONArray(), out = new JSONArray();
			long since = Long.parseLong(q.form.getOrDefault("start_date", "0"));
			for (int m = 0; team != null && m < team.length(); m++) {
				JSONObject u = s.user(team.getString(m), true);
				people.put(new JSONObject().put("rsp_id", u.getString("uid")).put("rsp_name", u.getString("rsp_name"))
						.put("rsp_mobile", u.getString("phone")).put("city", u.getString("city")).put("retailer", u.getString("retailer")));
				for (JSONObject r : rows(s, "sales", u.getString("uid"))) {
					if (Long.parseLong(r.getString("update_time")) <= since || !r.getString("cid").equals("0"))
						continue;
					JSONArray v = new JSONArray();
					for (int i = 0; i < r.getJSONArray("values").length(); i++)
						v.put(new JSONObject().put("sku", r.getJSONArray("values").getJSONObject(i).getString("code"))
								.put("volume", r.getJSONArray("values").getJSONObject(i).get("volume")));
					out.put(new JSONObject().put("uid", r.getString("chk_id")).put("name", u.getString("rsp_name"))
							.put("category", "Sales").put("date", r.getString("update_time")).put("mobile", u.getString("phone"))
							.put("city", u.getString("city")).put("retailer", u.getString("retailer"))
							.put("rsp_id", u.getString("uid")).put("values", v));
				}
			}
			return StandInServer.json(200, new JSONObject().put("sales_persons", people).put("status", team != null).put("output", out).toString());
		});
		s.route("POST", "/api/target_revenue_get/retrieve", true, q -> {
			JSONArray out = new JSONArray();
			for (JSONObject r : rows(s, "targets", q.user.getString("uid")))
				out.put(r);
			return StandInServer.json(200, out.toString());
		});
		// The user's stock rows; a later call (isFirstTime "false") gets none, as these rows never change.
		s.route("POST", "/api/inventory_summary_report/retrieve", true, q -> {
			JSONArray out = new JSONArray();
			for (JSONObject r : rows(s, "inventory_summary", q.user.getString("uid")))
				if (!"false".equals(q.form.get("isFirstTime")))
					out.put(new JSONObject(r.toString()).put("cid", r.getString("uid")));
			return StandInServer.json(200, out.toString());
		});
	}

	/** The rows of data[key] whose uid is uid. */
	static java.util.List<JSONObject> rows(StandInServer s, String key, String uid) throws JSONException {
		java.util.List<JSONObject> out = new java.util.ArrayList<JSONObject>();
		JSONArray all = s.data.getJSONArray(key);
		for (int i = 0; i < all.length(); i++)
			if (uid.equals(all.getJSONObject(i).optString("uid")))
				out.add(all.getJSONObject(i));
		return out;
	}

	static fi.iki.elonen.NanoHTTPD.Response store(StandInServer s, String key, JSONObject user, JSONObject row) throws JSONException {
		s.data.getJSONArray(key).put(new JSONObject(row.toString()).put("uid", user.getString("uid")));
		return ok();
	}

	static fi.iki.elonen.NanoHTTPD.Response ok() {
		return StandInServer.json(200, "{\"result\":\"true\",\"status\":\"true\"}");
	}
}
