/*
 * A single static lookup that returns null instead of throwing for malformed input or an absent
 * key.
 */
package in.garmevo.pulse.util;

import org.json.JSONObject;

/**
 * Reads single values out of a JSON object response.
 */
public class JSONUtil {

	/**
	 * The top-level value of key in the JSON object text json, as a string: a JSON null gives
	 * "null", a nested object or array gives its JSON text. Returns null when json is not an
	 * object or has no such key.
	 */
	public static String parseJSONResponse(String json, String key) {
		try {
			// getString turns numbers and booleans into text, e.g. {"nid":7} with key "nid" gives
			// "7".
			return new JSONObject(json).getString(key);
		} catch (Exception e) {
			return null;
		}
	}
}
