/*
 * Parses a shop list response the same way as CompanyShopsParser, but first passes the raw string
 * through SuumoStringUtil.normalizeBreaks, then reads smatch and resultset with org.json and maps
 * resultset to PropertyListShopResponseDto with com.google.gson's Gson. A JSONException returns
 * null and sets errorCode to -3, which getErrorCode exposes.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListShopResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Same flow as CompanyShopsParser, but the input goes through SuumoStringUtil.normalize first and
 * is mapped with the calvizo Gson, not com.google.gson.
 */
public class PropertyListShopParser implements ApiTask.Parser<PropertyListShopResponseDto> {
    /** エラーコード */
    public int errorCode;

    @Override
    public PropertyListShopResponseDto parse(final String result) {
        PropertyListShopResponseDto dto = null;
        Gson gson = new GsonBuilder().create();
        try {
            // ルートを削除
            JSONObject resolveRoot = new JSONObject(SuumoStringUtil.normalizeBreaks(result));
            JSONObject json = resolveRoot.getJSONObject("smatch").getJSONObject("resultset");
            dto =
                    gson.fromJson(json.toString(), PropertyListShopResponseDto.class);

        } catch (JSONException e) {
            // Jsonデータが不正の場合
            this.errorCode = -3;
            return null;
        }
        return dto;
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }
}
