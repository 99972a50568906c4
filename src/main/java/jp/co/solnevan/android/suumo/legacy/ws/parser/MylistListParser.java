/*
 * Parses a mylist list response. Errors are handled as in the delete parser: the first recognised
 * code in a non-null errors key sets a negative errorCode, with -4 when none matches, and null is
 * returned either way. Otherwise the whole root object is mapped to a MylistListResponseDto with
 * Gson. Malformed JSON gives -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MylistListParser implements ApiTask.Parser<MylistListResponseDto> {

	public int errorCode;

	@Override
	public final int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public final Object parse(final String result) {
		try {

			JSONObject rootObject = new JSONObject(SuumoStringUtil.normalizeBreaks(result));

			if (ParseUtil.hasNonNullKey(rootObject, "errors")) {
				JSONArray errorsArray = rootObject.getJSONArray("errors");
				for (int i = 0; i < errorsArray.length(); i++) {
					JSONObject errorObject = errorsArray.getJSONObject(i);
					String code = errorObject.getString("code");

					// ERROR_NNN maps to -(10000 + NNN), so ERROR_204 gives -10204 and ERROR_005
					// gives -10005.
					if ("ERROR_201".equals(code)) {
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
				this.errorCode = -4;
				return null;
			}

	    	Gson gson = new GsonBuilder().create();
    	    // Re-serialising the root hands Gson the document after normalizeBreaks rather than
    	    // the raw text.
    	    return gson.fromJson(rootObject.toString(), MylistListResponseDto.class);
		} catch (JSONException e) {
			this.errorCode = -3;
			return null;
		}
    }

}
