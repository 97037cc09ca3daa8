/*
 * Stand-in for the app's backend: the endpoints of sales, competition, barcode sales, orders, inventory, reconciliation and competitor updates.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Adds this area's routes to the stand-in server. */
class SalesRoutes {

	static void add(StandInServer s) throws JSONException {
		// The SKUs of the sales jobs join the products area's catalogue (sku_code_search/retrieve), with
		// its Brand (603) and Series (902) tids.
		JSONObject c = s.data.getJSONObject("sku_catalogue"), tids = new JSONObject().put("31", "603").put("32", "902");
		JSONArray rows = c.getJSONArray("skus");
		for (int i = 0; i < rows.length(); i++) {
			JSONArray r = rows.getJSONArray(i);
			JSONObject att = new JSONObject();
			for (int j = 2; j < r.length(); j += 2)
				att.put(tids.optString(r.getString(j), r.getString(j)), r.getString(j + 1));
			s.data.getJSONArray("skus").put(new JSONObject().put("sku", r.getString(0)).put("nid", r.getString(1)).put("attributes", att));
		}
		s.data.getJSONObject("sku_headers").put("33", c.getJSONObject("header").getString("33")).put("34", c.getJSONObject("header").getString("34"));
		// The competitors' brands join the data's vocabularies (taxonomy_data/retrieve).
		s.data.getJSONObject("taxonomy").put("Brand", s.data.getJSONObject("brand_vocabulary"));
		// Uploads of {"data":[{header, values}]}: stored under a key with the user, answered with the stored id
		// (the same id again for a submission already stored, the same guid with the same header and values, so a
		// resend makes no second row; a new order of a customer carries the customer's guid).
		upload(s, "sales_insert", "sales");
		upload(s, "competition_insert", "competition");
		upload(s, "inventory_insert", "inventory");
		upload(s, "reconciliation_insert", "reconciliation");
		upload(s, "pob_insert", "orders");
	}

	private static void upload(StandInServer s, String path, String key) {
		s.route("POST", "/api/" + path + "/upload", true, q -> {
			JSONArray rows = q.json().getJSONArray("data"), stored = s.data.optJSONArray(key);
			if (stored == null)
				s.data.put(key, stored = new JSONArray());
			String id = "";
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i), h = row.optJSONObject("header");
				String guid = h != null ? h.optString("guid") : row.optString("guid");
				id = null;
				for (int j = 0; j < stored.length() && id == null; j++)
					if (!guid.isEmpty() && row.toString().equals(String.valueOf(stored.getJSONObject(j).opt("row"))))
						id = stored.getJSONObject(j).getString("chk_id");
				if (id == null) {
					id = String.valueOf(1001 + stored.length());
					// as the sales reports list them: {chk_id, cid, device_key, update_time, order_time, values}
					stored.put(new JSONObject().put("chk_id", id).put("uid", q.user.getString("uid"))
							.put("cid", h == null ? "0" : h.optString("cust_id", "0")).put("guid", guid)
							.put("device_key", guid).put("update_time", h == null ? "" : h.optString("update_date"))
							.put("order_time", h == null ? "" : h.optString("order_date")).put("values", row.opt("values")).put("row", row));
				}
			}
			if (key.equals("orders"))
				return StandInServer.json(200, "[true]");
			return StandInServer.json(200, new JSONObject().put("result", "true").put("status", "true").put("id", id).toString());
		});
	}
}
