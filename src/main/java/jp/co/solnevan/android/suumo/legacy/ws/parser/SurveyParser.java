/*
 * After normalising line breaks, checks that resultList exists and that its first element is an
 * object. It then maps the whole root object, not just that element, onto SurveyResponseDto with
 * Gson. An empty list or a non-object first entry gives -101; a missing or non-array resultList,
 * or malformed JSON, gives -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.SurveyResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 *  賃貸パッケージキャンペーンアンケートWS用のレスポンスをパースするパーサ。
 *
 */
public class SurveyParser implements ApiTask.Parser<SurveyResponseDto> {

    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final SurveyResponseDto parse(String response) {
        SurveyResponseDto survey = null;
        Gson gson = new GsonBuilder().create();
        try {
            JSONObject rootObj = new JSONObject(SuumoStringUtil.normalizeBreaks(response));
            JSONArray resultList = rootObj.getJSONArray("resultList");
            // optJSONObject returns null instead of throwing for an out-of-range index or a
            // non-object value, which lets both cases map to -101.
            JSONObject item = resultList.optJSONObject(0);
            if (item == null) {
                errorCode = -101;
                return null;
            }
            // The first item serves only as a presence check; Gson sees the full root, including
            // resultList.
            survey = gson.fromJson(rootObj.toString(), SurveyResponseDto.class);
        } catch (JSONException e) {
            errorCode = -3;
            return null;
        }
        return survey;
    }

}
