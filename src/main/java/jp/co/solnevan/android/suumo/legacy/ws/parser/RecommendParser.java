/*
 * Reads the recommend object of a recommendation response, after normalising line breaks, and maps
 * its resultset to RecommendResponseDto with Gson. A non-null errors key yields -103 and null. Any
 * org.json failure yields -104, not the -3 most parsers here use, and the result stays null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RecommendResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RecommendParser implements ApiTask.Parser<RecommendResponseDto> {
	public int errorCode;

	@Override
	public final int getErrorCode() {
		return errorCode;
	}

	@Override
	public final RecommendResponseDto parse(String response) {
		RecommendResponseDto recommend = null;
		try {
			JSONObject recommendObj = new JSONObject(SuumoStringUtil.normalizeBreaks(response)).getJSONObject("recommend");

			// Any non-null errors entry counts, whatever it contains, and resultset is not
			// examined at all in that case.
			if (ParseUtil.hasNonNullKey(recommendObj, "errors")) {
				errorCode = -103;
				return null;
			}

			JSONObject resultset = recommendObj.getJSONObject("resultset");
			Gson gson = new GsonBuilder().create();
			// Gson syntax failures are not caught here and propagate to the caller.
			recommend = gson.fromJson(resultset.toString(), RecommendResponseDto.class);
		} catch (JSONException e) {
			errorCode = -104;
		}
		return recommend;
	}

}
