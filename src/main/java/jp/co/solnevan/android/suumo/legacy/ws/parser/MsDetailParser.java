/*
 * Converts only the first object of the response's resultList array into an MsDetailResponseDto
 * with Gson; any further elements are ignored. Malformed JSON, a missing or empty array, or a
 * failed conversion all yield null. JSON and Gson failures also set errorCode to -3 for
 * getErrorCode.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * Ms取得レスポンスDTOのParser
 */
public class MsDetailParser implements ApiTask.Parser<MsDetailResponseDto> {
    public int errorCode;


    @Override
    public final MsDetailResponseDto parse(String json) {
        MsDetailResponseDto msDetailResponseDto = null;

        JSONObject target = null;
        try {
            JSONObject root = new JSONObject(SuumoStringUtil.normalizeBreaks(json));
            JSONArray result = root.getJSONArray("resultList");
            // With an empty array target stays null, so null is returned while errorCode keeps its
            // previous value.
            if (result.length() > 0) {
                target = result.getJSONObject(0);
            }
        } catch (JSONException e) {
            errorCode = -3;
        }
        if (target != null) {

            try {
                msDetailResponseDto = (MsDetailResponseDto) new GsonBuilder().create()
                        .fromJson(target.toString(), MsDetailResponseDto.class);
            } catch (JsonSyntaxException e) {
                errorCode = -3;
            }
        }


        return msDetailResponseDto;
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }
}
