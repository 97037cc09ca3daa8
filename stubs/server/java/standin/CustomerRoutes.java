/*
 * Stand-in for the app's backend: the endpoints of customers, sub-dealers, KYC, pitches, meetings and leads.
 */
package standin;

import java.util.Iterator;

import fi.iki.elonen.NanoHTTPD.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds this area's routes to the stand-in server. Customers, reports and leads belong to the
 * user of the session ("uid"); uploads are kept in the same lists, so later retrieves return them.
 */
class CustomerRoutes {

	static void add(StandInServer s) throws JSONException {
		JSONObject d = s.data, voc = d.getJSONObject("customer_taxonomy");
		for (Iterator<String> k = voc.keys(); k.hasNext();) {
			String name = k.next();
			d.getJSONObject("taxonomy").put(name, voc.get(name));
		}
		s.route("POST", "/api/customer_list/retrieve", true, q -> mine(q, d.getJSONArray("customers")));
		// {data:{data:{...}}}: a known guid updates its customer, else a new cid. Taxonomy tids
		// are stored as term names, as the list gives them back.
		s.route("POST", "/api/customer_insert/upload", true, q -> {
			JSONObject in = q.json().getJSONObject("data").getJSONObject("data");
			JSONArray all = d.getJSONArray("customers");
			JSONObject c = find(all, "guid", in.getString("guid"));
			if (c == null) {
				all.put(c = new JSONObject().put("cid", String.valueOf(5000 + all.length())).put("uid", q.user.getString("uid")));
				for (String f : new String[] {"speciality", "customer_type", "center_name", "district", "circle", "cluster", "city",
						"state", "pincode", "contact_person_name", "contact_person_mobile", "zone", "subdealer_number", "email"})
					c.put(f, "");
			}
			for (Iterator<String> k = in.keys(); k.hasNext();) {
				String f = k.next();
				c.put(f, in.get(f) instanceof Integer ? termName(s, in.getString(f)) : in.getString(f));
			}
			return StandInServer.json(200, new JSONObject().put("result", "true").put("cid", c.getString("cid")).toString());
		});
		s.route("POST", "/api/demo_kyc_fields/retrieve", true, q -> StandInServer.json(200, d.getJSONArray("kyc_fields").toString()));
		s.route("POST", "/api/customer_kyc_data/retrieve", true, q -> mine(q, d.getJSONArray("customer_kyc")));
		// {data:{"0":{cid,dkyc_id,tid,textfield},...}}: replaces the customer's answer of each field.
		// A customer not yet uploaded is named by its guid, which becomes its cid when known.
		s.route("POST", "/api/demographic_kyc_upload/retrieve", true, q -> {
			JSONObject in = q.json().getJSONObject("data");
			JSONArray all = d.getJSONArray("customer_kyc");
			for (Iterator<String> k = in.keys(); k.hasNext();) {
				JSONObject a = in.getJSONObject(k.next()), c = find(d.getJSONArray("customers"), "guid", a.getString("cid"));
				String cid = c == null ? a.getString("cid") : c.getString("cid");
				for (int i = all.length() - 1; i >= 0; i--)
					if (all.getJSONObject(i).getString("cid").equals(cid) && all.getJSONObject(i).getString("dkyc_id").equals(a.getString("dkyc_id")))
						all.remove(i);
				all.put(a.put("cid", cid).put("uid", q.user.getString("uid")));
			}
			return StandInServer.json(200, "{\"result\":\"true\"}");
		});
		s.route("POST", "/api/product_question/retrieve", true, q -> StandInServer.json(200, d.getJSONArray("product_questions").toString()));
		// The meeting report's questions join the store audit's (audit_questions, the reports area's).
		for (int i = 0; i < d.getJSONArray("meeting_questions").length(); i++)
			d.getJSONArray("audit_questions").put(d.getJSONArray("meeting_questions").get(i));
		s.route("POST", "/api/report/retrieve", true, q -> mine(q, d.getJSONArray("meeting_reports")));
		// {data:[{header,yesno,comments,visited_nodes}]}: kept as reports in the shape of report/retrieve,
		// answers keyed by the question id (qlid) of their track_id.
		s.route("POST", "/api/insertcheckin/checkin_detail_insert", true, q -> {
			JSONArray in = q.json().getJSONArray("data");
			for (int i = 0; i < in.length(); i++) {
				JSONObject r = in.getJSONObject(i), h = r.getJSONObject("header"), answers = new JSONObject(), nodes = new JSONObject();
				for (int j = 0; j < r.getJSONArray("yesno").length(); j++) {
					JSONObject yes = r.getJSONArray("yesno").getJSONObject(j), comment = r.getJSONArray("comments").getJSONObject(j);
					answers.put(find(d.getJSONArray("audit_questions"), "track_id", yes.getString("track_id")).getString("qlid"),
							new JSONObject().put("ans", yes.optString("value", "0")).put("comments", comment.optString("value", "null"))
									.put("qtype", yes.has("value") ? "1" : "0"));
				}
				JSONArray v = r.getJSONArray("visited_nodes");
				for (int j = 0; j < v.length(); j++)
					nodes.put(String.valueOf(j), v.getJSONObject(j));
				d.getJSONArray("meeting_reports").put(new JSONObject().put("uid", q.user.getString("uid")).put("cid", h.getString("customer_id"))
						.put("cpid", "0").put("checkin_time", h.optString("checkin_time")).put("checkout_time", h.optString("checkout_time"))
						.put("device_key", h.getString("device_key")).put("question", answers).put("visited_node", nodes));
			}
			return StandInServer.json(200, "[true]");
		});
		s.route("POST", "/api/lead_accounts/retrieve", true, q -> mine(q, d.getJSONArray("leads")));
		// {data:[{lead_name,...,guid}]}: a known guid (device_key) updates its lead.
		s.route("POST", "/api/lead_customer/upload", true, q -> {
			JSONArray in = q.json().getJSONArray("data");
			for (int i = 0; i < in.length(); i++) {
				JSONObject l = in.getJSONObject(i), lead = find(d.getJSONArray("leads"), "device_key", l.getString("guid"));
				if (lead == null)
					d.getJSONArray("leads").put(lead = new JSONObject().put("uid", q.user.getString("uid")).put("deleted", "0"));
				for (Iterator<String> k = l.keys(); k.hasNext();) {
					String f = k.next();
					lead.put(f.equals("guid") ? "device_key" : f, l.getString(f));
				}
			}
			return StandInServer.json(200, "[true]");
		});
		s.route("POST", "/api/meeting_form/upload", true, q -> {
			d.getJSONArray("meetings").put(q.json().getJSONObject("data").put("uid", q.user.getString("uid")));
			return StandInServer.json(200, "[true]");
		});
	}

	/** The rows of list that belong to the session's user. */
	private static Response mine(StandInServer.Req q, JSONArray list) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < list.length(); i++)
			if (list.getJSONObject(i).getString("uid").equals(q.user.getString("uid")))
				out.put(list.getJSONObject(i));
		return StandInServer.json(200, out.toString());
	}

	static JSONObject find(JSONArray list, String key, String value) throws JSONException {
		for (int i = 0; i < list.length(); i++)
			if (list.getJSONObject(i).optString(key).equals(value))
				return list.getJSONObject(i);
		return null;
	}

	/** The terms of every vocabulary of the data. */
	private static JSONArray allTerms(StandInServer s) throws JSONException {
		JSONArray rows = new JSONArray();
		for (Iterator<String> k = s.data.getJSONObject("taxonomy").keys(); k.hasNext();) {
			JSONArray t = s.terms(k.next());
			for (int i = 0; i < t.length(); i++)
				rows.put(t.get(i));
		}
		return rows;
	}

	private static String termName(StandInServer s, String tid) throws JSONException {
		JSONObject t = find(allTerms(s), "tid", tid);
		return t == null ? "" : t.getString("item_name");
	}
}
