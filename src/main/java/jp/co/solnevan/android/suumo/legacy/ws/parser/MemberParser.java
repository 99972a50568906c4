/*
 * Reads a member response that carries either an errors array or an items object. A non-empty
 * errors array is scanned in order, and the first recognised code is returned as a
 * MemberResponseDto with a negative errorCode. If no code is recognised, errorCode is -4 and null
 * is returned. Without errors, items is mapped with Gson, and a missing key or malformed text
 * gives -3 and null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MemberResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MemberParser implements ApiTask.Parser<MemberResponseDto> {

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

			// optJSONArray returns null when errors is absent or not an array; an empty array is
			// treated the same way, and all three go on to items.
			JSONArray errorsArray = rootObject.optJSONArray("errors");
			if (errorsArray != null && errorsArray.length() > 0) {
				for (int i = 0; i < errorsArray.length(); i++) {
					JSONObject errorObject = errorsArray.getJSONObject(i);

					// A DTO is built for each entry before its code is checked, but it is returned
					// only when the code is recognised.
					MemberResponseDto res = new MemberResponseDto();
					// additionalData.requestId, code and message are all required once errors is
					// non-empty; if any is missing, the JSONException sends the whole call to -3.
					res.requestId    = rootObject.getJSONObject("additionalData").getString("requestId");
					res.errorCode    = errorObject.getString("code");
					res.errorMessage = errorObject.getString("message");

					// Each ERROR_NNN maps to -(10000 + NNN), so ERROR_203 gives -10203 and
					// ERROR_005 gives -10005. Returning res rather than null lets the caller read
					// the server message.
					if ("ERROR_201".equals(res.errorCode)) {
						this.errorCode = -10201;
						return res;
					} else if ("ERROR_202".equals(res.errorCode)) {
						this.errorCode = -10202;
						return res;
					} else if ("ERROR_203".equals(res.errorCode)) {
						this.errorCode = -10203;
						return res;
					} else if ("ERROR_204".equals(res.errorCode)) {
						this.errorCode = -10204;
						return res;
					} else if ("ERROR_005".equals(res.errorCode)) {
						this.errorCode = -10005;
						return res;
					}
				}
				this.errorCode = -4;
				return null;
			}

	    	Gson gson = new GsonBuilder().create();
    	    return gson.fromJson(rootObject.getJSONObject("items").toString(), MemberResponseDto.class);
		} catch (JSONException e) {
			this.errorCode = -3;
			return null;
		}
    }

}
