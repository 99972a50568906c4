/*
 * Checks the meta.response_code field of a JSON response. Only when it equals the string "1" does
 * Gson map the whole root object into a RecommendRalvoVelResponseDto. Any other code yields null
 * with errorCode -4. Malformed JSON, or a missing meta object or response_code, yields null with
 * errorCode -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RecommendRalvoVelResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class RecommendRalvoVelParser implements ApiTask.Parser<RecommendRalvoVelResponseDto> {

    public int errorCode;


    @Override
    public final RecommendRalvoVelResponseDto parse(String json) {
        RecommendRalvoVelResponseDto responseDto = null;
        try {
            JSONObject object = new JSONObject(SuumoStringUtil.normalizeBreaks(json));

            JSONObject meta = object.getJSONObject("meta");
            String responseCode = meta.getString("response_code");
            // StringUtils.equals compares null-safely and exactly, so only "1" counts as success;
            // "0" or "01" both set -4.
            if (!StringUtils.equals(responseCode, "1")) {
                errorCode = -4;
            } else {
                responseDto = (RecommendRalvoVelResponseDto) new GsonBuilder().create()
                        .fromJson(object.toString(), RecommendRalvoVelResponseDto.class);

            }

        } catch (JSONException | JsonSyntaxException e) {
            errorCode = -3;
        }
        return responseDto;
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }
}
