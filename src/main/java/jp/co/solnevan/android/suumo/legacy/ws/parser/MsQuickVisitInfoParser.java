/*
 * Reads the first object of the resultList array and converts it with Gson into an
 * MsQuickVisitInfoResponseDto. One try block covers both the org.json and the Gson steps, so a
 * failure in either leaves the result null and sets errorCode to -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * クイック内覧予約情報取得レスポンスDTOのParser
 */
public class MsQuickVisitInfoParser implements ApiTask.Parser<MsQuickVisitInfoResponseDto> {
    public int errorCode;


    @Override
    public final MsQuickVisitInfoResponseDto parse(String json) {
        MsQuickVisitInfoResponseDto responseDto = null;

        try {
            JSONObject root = new JSONObject(SuumoStringUtil.normalizeBreaks(json));
            JSONArray result = root.getJSONArray("resultList");
            // An empty array returns null while errorCode keeps its earlier value, which is 0 on a
            // new instance.
            if (result.length() > 0) {
                JSONObject target = result.getJSONObject(0);
                responseDto = (MsQuickVisitInfoResponseDto) new GsonBuilder().create()
                        .fromJson(target.toString(), MsQuickVisitInfoResponseDto.class);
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
