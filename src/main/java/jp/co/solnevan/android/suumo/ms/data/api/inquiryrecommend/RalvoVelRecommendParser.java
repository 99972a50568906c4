/*
 * Turns a raw response body into a RalvoVelRecommendResponseDto in two passes: org.json first
 * checks that meta.response_code is the string "1", then Gson maps the whole object onto the DTO.
 * On failure parse returns null and stores a code that the caller reads through getErrorCode
 * afterwards.
 */
package jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class RalvoVelRecommendParser implements ApiTask.Parser<RalvoVelRecommendResponseDto> {
    private int mErrorCode;

    @Override
    public RalvoVelRecommendResponseDto parse(String resultText) {
        try {
            JSONObject object = new JSONObject(SuumoStringUtil.normalizeBreaks(resultText));
            JSONObject meta = object.getJSONObject("meta");
            // A missing "meta" or "response_code" key throws JSONException, so that case ends in
            // the -3 branch rather than -4.
            if (!StringUtils.equals(meta.getString("response_code"), "1")) {
                mErrorCode = -4;
                return null;
            }
            // The already parsed and normalized tree is turned back into text for Gson; keys the
            // DTO does not map are ignored.
            return new GsonBuilder().create().fromJson(object.toString(), RalvoVelRecommendResponseDto.class);
        } catch (JSONException | JsonSyntaxException e) {
            mErrorCode = -3;
            return null;
        }
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }
}
