package jp.co.solnevan.android.suumo.legacy.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calvizo.core.util.StringUtil;

/**
 * Util for Parsing Json response
 */
public class ParseUtil {
	/**
	 * Converts the JSONArray to a list, skipping null and blank string elements.
	 * @param array JSONArray
	 * @return ArrayList
	 * @throws JSONException JSONException
	 */
	public static ArrayList toNonBlankList(JSONArray array) throws JSONException {
		// Capacity is only a hint; the list ends up shorter when null or blank strings are
		// skipped.
		ArrayList list = new ArrayList(array.length());
		for (int i = 0; i < array.length(); i++) {
			Object object = array.get(i);
			if (object == null || object == JSONObject.NULL) {
				continue;
			}
			if (object instanceof String) {
				if (StringUtil.isBlank((String) object)) {
					continue;
				}
			}
			list.add(object);
		}
		return list;
	}

	/**
	 * Splits the string into chunks of three characters; a trailing shorter chunk is dropped.
	 * @param value String
	 * @return ArrayList of String
	 */
	public static ArrayList<String> splitIntoChunksOfThree(String value) {
		ArrayList<String> result = new ArrayList<>();
		if (StringUtil.isEmpty(value)) {
			return result;
		}
		int from = 0;
		// Example: "abcdefgh" gives "abc" and "def"; "gh" is dropped because to (9) passes the
		// length (8).
		int to  = 3;
		while (from < value.length()) {
			if (to > value.length())
				break;
			result.add(value.substring(from, to));
			from = to;
			to = to + 3;
		}
		return result;
	}

	/**
	 * Finds the value for the key, searching objects nested in arrays recursively.
	 *
	 * @param json JSONObject
	 * @param key String
	 * @return the value found, or null if none
	 * @throws JSONException
	 */
	public static Object findValueRecursively(JSONObject json, String key) throws JSONException {
		// A key present with a JSON null counts as absent, so the search goes on into children.
		if (!json.isNull(key)) {
			return json.get(key);
		}
		for (@SuppressWarnings("unchecked")
		Iterator<String> iter = json.keys(); iter.hasNext();) {
			Object objChild = json.get(iter.next());
			// Only objects inside arrays are searched; a JSONObject held directly under a key is
			// not searched. The first match in key iteration order wins.
			if (objChild instanceof JSONArray) {
				JSONArray jsonArray = (JSONArray) objChild;
				for (int i = 0; i < jsonArray.length(); i++) {
					Object objChild2 = jsonArray.get(i);
					if (objChild2 instanceof JSONObject) {
						Object obj = findValueRecursively((JSONObject) objChild2, key);
						if (obj != null) {
							return obj;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 *
	 * @param jo JSONObject
	 * @param memberName key
	 * @return true if the key exists and its value is not null
	 */
	public static boolean hasNonNullKey(JSONObject jo, String memberName) {
		return jo.has(memberName) && !jo.isNull(memberName);
	}

	/**
	 *
	 * @param jo JSONObject
	 * @param memberName key
	 * @return the value as a String, or "" if the key is missing or null
	 * @throws JSONException
	 */
	public static String getStringOrEmpty(JSONObject jo, String memberName)
			throws JSONException {
		// getString converts non-string values to their string form.
		return hasNonNullKey(jo, memberName) ? jo.getString(memberName) : "";
	}

	/**
	 * Extracts the digits between "arz1" and "z2".
	 * @param keyword String
	 * @return the extracted ID, or "" if not found
	 */
	public static String extractArzId(String keyword) {
		// Example: "xarz1123z2" gives "123"; "arz1z2" has no digits and gives "". Only the first
		// match is used, and keyword must not be null.
		Pattern pattern = Pattern.compile("arz1([0-9]+)z2");
		Matcher matcher = pattern.matcher(keyword);
		if (matcher.find()) {
			return matcher.group(1);
		}
		return "";
	}
}
