/*
 * Turns a JSON response whose resultList array holds several objects into one MsDetailResponseDto,
 * whose result list gets one Gson-built MsDetailResponseDto per element. org.json first collects
 * the elements, then Gson converts each one on its own, so a bad element is skipped without losing
 * the others. Failures never escape as exceptions; they show only in errorCode, which getErrorCode
 * returns.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * Ms一覧取得レスポンスDtoのParser
 */
public class MsDetailListParser implements ApiTask.Parser<MsDetailResponseDto> {
    /**
     * Set to -3 on any JSON or Gson failure; parse never resets it, so an earlier failure stays
     * visible across later calls on the same instance.
     */
    public int errorCode;


    @Override
    public final MsDetailResponseDto parse(String json) {
        MsDetailResponseDto responseDto = null;

        ArrayList<JSONObject> resultJsonList = null;
        try {
            JSONObject root = new JSONObject(SuumoStringUtil.normalizeBreaks(json));
            JSONArray result = root.getJSONArray("resultList");
            // An empty array leaves resultJsonList null, so parse returns null and errorCode keeps
            // its previous value.
            if (result.length() > 0) {

                resultJsonList = new ArrayList<JSONObject>();
                for (int i = 0; i < result.length(); i++) {
                    JSONObject bpObj = result.getJSONObject(i);
                    resultJsonList.add(bpObj);
                }
            }
        } catch (JSONException e) {
            // If the exception hits partway through the loop, the elements already collected are
            // still converted below.
            errorCode = -3;
        }
        if (resultJsonList != null) {
            responseDto = new MsDetailResponseDto();
            responseDto.result = new ArrayList<>();
            for (JSONObject r : resultJsonList) {
                try {
                    MsDetailResponseDto elementDto = (MsDetailResponseDto) new GsonBuilder().create()
                            .fromJson(r.toString(), MsDetailResponseDto.class);
                    responseDto.result.add(elementDto);
                } catch (JsonSyntaxException e) {
                    // Example: with three elements where the second fails to convert, result holds
                    // two entries and errorCode is -3.
                    errorCode = -3;
                }
            }
        }


        return responseDto;
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }
}
