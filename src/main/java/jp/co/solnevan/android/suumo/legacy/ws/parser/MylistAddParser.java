/*
 * Parses a mylist add response. When ParseUtil reports a non-null errors key, the first entry with
 * a recognised code sets a negative errorCode and null is returned; if none is recognised,
 * errorCode becomes -4. Without errors, the first element of items is mapped to a
 * MylistAddResponseDto with Gson, and an empty items array gives -4. Malformed text or a missing
 * key gives -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistAddResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MylistAddParser implements ApiTask.Parser<MylistAddResponseDto> {

	public int errorCode;

	@Override
	public final int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public final Object parse(final String result) {
		try {
			// 改行を正規化してからパースを行う
			JSONObject rootObject = new JSONObject(SuumoStringUtil.normalizeBreaks(result));

			if (ParseUtil.hasNonNullKey(rootObject, "errors")) {
				// getJSONArray throws if errors is present but not an array, which also ends in
				// -3.
				JSONArray errorsArray = rootObject.getJSONArray("errors");
				for (int i = 0; i < errorsArray.length(); i++) {
					JSONObject errorObject = errorsArray.getJSONObject(i);
					String code = errorObject.getString("code");

					// ERROR_NNN becomes -(10000 + NNN), so ERROR_102 gives -10102. Unlike
					// MemberParser, no DTO is returned with the code.
					if ("ERROR_101".equals(code)) {
						this.errorCode = -10101;
						return null;
					} else if ("ERROR_102".equals(code)) {
						this.errorCode = -10102;
						return null;
					} else if ("ERROR_201".equals(code)) {
						this.errorCode = -10201;
						return null;
					} else if ("ERROR_202".equals(code)) {
						this.errorCode = -10202;
						return null;
					} else if ("ERROR_203".equals(code)) {
						this.errorCode = -10203;
						return null;
					} else if ("ERROR_204".equals(code)) {
						this.errorCode = -10204;
						return null;
					} else if ("ERROR_005".equals(code)) {
						this.errorCode = -10005;
						return null;
					}
				}
				// Reached when no entry has a recognised code, including an empty errors array.
				this.errorCode = -4;
				return null;
			}

			// Without an errors key, items must exist as an array; otherwise the JSONException
			// leads to -3.
			JSONArray itemsArray = rootObject.getJSONArray("items");
			if (itemsArray.length() == 0) {
				this.errorCode = -4;
				return null;
			}

	    	Gson gson = new GsonBuilder().create();
    	    return gson.fromJson(itemsArray.getJSONObject(0).toString(), MylistAddResponseDto.class);
		} catch (JSONException e) {
			this.errorCode = -3;
			return null;
		}
    }

}
