/*
 * Takes the first element of the resultList array and maps it to a KrDetailResponseDto with Gson.
 * Parsing runs in two stages, org.json to locate the element and Gson to map it. A failure in
 * either stage sets errorCode to -3 and returns null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class KrDetailParser implements ApiTask.Parser<KrDetailResponseDto> {

	public int errorCode;

	@Override
	public final int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public final Object parse(String result) {
		JSONObject jsonObject = null;

		try {
			// 改行を正規化してからパースを行う
			JSONObject rootObject = new JSONObject(SuumoStringUtil.normalizeBreaks(result));
			JSONArray resultListArray = rootObject.getJSONArray("resultList");
			// An empty resultList returns null without touching errorCode, so no error code marks
			// a response with no rows.
			if (resultListArray.length() <= 0) {
				return null;
			}

			jsonObject = resultListArray.getJSONObject(0);
		} catch (JSONException e) {
			this.errorCode = -3;
			return null;
		}

    	Gson gson = new GsonBuilder().create();

    	try {
			// jsonObject cannot be null here, because each path that leaves it null has already
			// returned.
			return gson.fromJson(jsonObject.toString(), KrDetailResponseDto.class);
		} catch (JsonSyntaxException e) {
			this.errorCode = -3;
			return null;
		}
    }

}
