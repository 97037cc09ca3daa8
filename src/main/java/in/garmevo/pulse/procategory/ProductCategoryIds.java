/*
 * Static extractors over org.json text that never throw: any parse or lookup failure gives null
 * for the array walk and an empty string for the nested field path.
 */
package in.garmevo.pulse.procategory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pulls values out of the product, category and document responses.
 */
public class ProductCategoryIds {

	/**
	 * The value of key in each object of the JSON array text jsonArray, as strings in array
	 * order (a JSON null gives "null"). Returns null when an element lacks the key, so callers
	 * can tell an absent field, or when jsonArray is not a JSON array of objects.
	 */
	public static String[] parseJSONResponseToGetTidsOfProducts(String jsonArray, String key) {
		try {
			JSONArray array = new JSONArray(jsonArray);
			String[] values = new String[array.length()];
			for (int i = 0; i < array.length(); i++) {
				// getString turns numbers and booleans into text, e.g. {"tid":5} gives "5"; a
				// missing key throws, so the whole result becomes null.
				values[i] = array.getJSONObject(i).getString(key);
			}
			return values;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * json[field][lang][0][key] as a string, e.g. field_img / und / uri of a taxonomy term or
	 * node. Returns "" when any step is absent or the value is null, never null.
	 */
	public static String parseJSONResponseToGetVidOfProductsFromVocabulary(String json,
			String field, String lang, String key) {
		try {
			// Reads only the first element of the language array; an empty array throws and gives
			// "".
			JSONObject value = new JSONObject(json).getJSONObject(field).getJSONArray(lang)
					.getJSONObject(0);
			return value.isNull(key) ? "" : value.getString(key);
		} catch (Exception e) {
			return "";
		}
	}
}
