/*
 * Stand-in for the app's backend: the endpoints of the product catalogue, its assets and the SKU codes.
 */
package standin;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Adds this area's routes to the stand-in server. */
class ProductRoutes {

	static void add(StandInServer s) throws JSONException {
		// The placeholder images, brochures, videos and packages are served by the files route.
		JSONObject files = s.data.optJSONObject("files"), mine = s.data.getJSONObject("product_files");
		if (files == null)
			s.data.put("files", files = new JSONObject());
		for (Iterator<String> k = mine.keys(); k.hasNext();) {
			String name = k.next();
			files.put(name, mine.getString(name));
		}
		// The products' detailing documents join those of the other areas (trending reads them too).
		JSONArray docs = s.data.optJSONArray("detailing_documents"), myDocs = s.data.getJSONArray("product_detailing_documents");
		if (docs == null)
			s.data.put("detailing_documents", docs = new JSONArray());
		for (int i = 0; i < myDocs.length(); i++)
			docs.put(myDocs.get(i));
		s.route("GET", "/api/product_taxonomy_term", true, q -> {
			JSONArray out = new JSONArray(), cats = s.data.getJSONArray("product_categories");
			for (int i = 0; i < cats.length(); i++) {
				JSONObject c = new JSONObject(cats.getJSONObject(i).toString());
				c.remove("image");
				out.put(c);
			}
			return StandInServer.json(200, out.toString());
		});
		s.route("GET", "/api/taxonomy_term/(\\d+)", true, q -> {
			JSONObject c = find(s.data.getJSONArray("product_categories"), "tid", q.path.group(1));
			return c == null ? StandInServer.json(404, "[\"Term not found\"]") : StandInServer.json(200, new JSONObject()
					.put("tid", c.getString("tid")).put("name", c.getString("name"))
					.put("field_img", und(new JSONObject().put("uri", "public://" + c.getString("image")))).toString());
		});
		s.route("POST", "/api/image_url/retrieve", true, q -> StandInServer.json(200, new JSONObject().put("img_uri",
				s.fileUrl(q.form.getOrDefault("imgurl", "").replace("public://", ""))).toString()));
		// Every product of the category, with its status (the app drops the unpublished ones) and
		// its image URL ("" for a product without one).
		s.route("GET", "/api/products/(\\d+)/(true|false)/([^/]*)", true, q -> {
			JSONArray out = new JSONArray(), products = s.data.getJSONArray("products");
			for (int i = 0; i < products.length(); i++) {
				JSONObject p = products.getJSONObject(i);
				if (p.getString("tid").equals(q.path.group(1)))
					out.put(new JSONObject().put("nid", p.getString("nid")).put("tid", p.getString("tid"))
							.put("title", p.getString("title")).put("status", p.getString("status"))
							.put("image", p.getString("image").isEmpty() ? "" : s.fileUrl(p.getString("image"))));
			}
			return StandInServer.json(200, out.toString());
		});
		s.route("GET", "/api/node/(\\d+)", true, q -> {
			JSONObject p = find(s.data.getJSONArray("products"), "nid", q.path.group(1));
			if (p == null)
				return StandInServer.json(404, "[\"Node not found\"]");
			JSONObject node = new JSONObject().put("nid", p.getString("nid")).put("type", "product")
					.put("title", p.getString("title")).put("status", p.getString("status"));
			String[][] texts = { { "body", "body" }, { "field_technical_specifications", "specs" }, { "field_features", "features" } };
			for (String[] t : texts)
				node.put(t[0], und(new JSONObject().put("value", p.getString(t[1])).put("safe_value", p.getString(t[1]))));
			node.put("field_brochure", und(file(p.getJSONArray("brochure"))));
			node.put("field_product_video", und(file(p.getJSONArray("video"))));
			return StandInServer.json(200, node.toString());
		});
		s.route("POST", "/api/brochure/retrieve", true, q -> {
			JSONObject p = find(s.data.getJSONArray("products"), "nid", q.form.get("nid"));
			if (p == null)
				return StandInServer.json(406, "[\"Missing or unknown nid\"]");
			return StandInServer.json(200, new JSONArray().put(new JSONObject()
					.put("pro_brochure_url", s.fileUrl(p.getJSONArray("brochure").getString(1)))
					.put("prod_video_url", s.fileUrl(p.getJSONArray("video").getString(1)))
					.put("brochure_fid", p.getJSONArray("brochure").getString(0))
					.put("video_fid", p.getJSONArray("video").getString(0))).toString());
		});
		// sku "" asks for everything, a device id for what changed since: both get every code.
		s.route("POST", "/api/sku_code_search/retrieve", true, q -> {
			JSONArray skus = new JSONArray(), list = s.data.getJSONArray("skus");
			for (int i = 0; i < list.length(); i++) {
				JSONObject k = list.getJSONObject(i), att = new JSONObject(), values = k.getJSONObject("attributes");
				for (Iterator<String> t = values.keys(); t.hasNext();) {
					String tid = t.next();
					att.put(tid, new JSONObject().put("value", values.getString(tid)).put("tid", tid));
				}
				skus.put(new JSONObject().put("sku", k.getString("sku")).put("nid", k.getString("nid")).put("attributes", att));
			}
			return StandInServer.json(200, new JSONObject().put("header", s.data.getJSONObject("sku_headers"))
					.put("skus", skus).toString());
		});
	}

	static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
		for (int i = 0; i < rows.length(); i++)
			if (rows.getJSONObject(i).getString(key).equals(value))
				return rows.getJSONObject(i);
		return null;
	}

	/** A Drupal field: {"und": [value]}. */
	static JSONObject und(JSONObject value) throws JSONException {
		return new JSONObject().put("und", new JSONArray().put(value));
	}

	static JSONObject file(JSONArray fidAndName) throws JSONException {
		return new JSONObject().put("fid", fidAndName.getString(0)).put("filename", fidAndName.getString(1));
	}
}
