/*
 * Normalises line breaks, descends smatch → resultset with org.json, and lets Gson map that
 * resultset onto RentPropertyListShopResponseDto. A missing smatch or resultset sets -3 and
 * returns null. There is no check for an errors block or an empty item list, so whatever resultset
 * holds is returned.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 賃貸プロパティ詳細一覧WS（店舗分）のレスポンスをパースするパーサ。
 */
public class RentPropertyListShopParser implements ApiTask.Parser<RentPropertyListShopResponseDto> {
    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final RentPropertyListShopResponseDto parse(String response) {
        Gson gson = new GsonBuilder().create();
        try {
            JSONObject smatch = new JSONObject(SuumoStringUtil.normalizeBreaks(response)).getJSONObject("smatch");
            JSONObject resultset = smatch.getJSONObject("resultset");
            // resultset is turned back into text and reparsed by Gson, so the DTO sees exactly
            // this subtree; Gson syntax errors are not caught here.
            return gson.fromJson(resultset.toString(), RentPropertyListShopResponseDto.class);
        } catch (JSONException e) {
            errorCode = -3;
            return null;
        }
    }

}
