/*
 * Converts an API response string into a CompanyShopsResponseDto by reading it as a JSONObject,
 * descending into smatch then resultset, and mapping that object with Gson; a JSONException from
 * the org.json steps yields null and errorCode -3, which getErrorCode reports.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyShopsResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyShopsParser implements ApiTask.Parser<CompanyShopsResponseDto> {

    /** エラーコード */
    public int errorCode;

    @Override
    public CompanyShopsResponseDto parse(final String result) {
        CompanyShopsResponseDto dto = null;
        Gson gson = new GsonBuilder().create();
        try {
            // ルート要素削除JSON
            JSONObject resolveRoot = new JSONObject(result);
            JSONObject json = resolveRoot.getJSONObject("smatch").getJSONObject("resultset");
            dto =
                    gson.fromJson(json.toString(), CompanyShopsResponseDto.class);
        } catch (JSONException e) {
            // Jsonデータが不正の場合
            this.errorCode = -3;
            return null;
        }
        return dto;
    }

    @Override
    public int getErrorCode() {
        // errorCode is 0 until a failure and nothing sets it back, so a later successful parse on
        // the same instance still reports -3.
        return this.errorCode;
    }
}
