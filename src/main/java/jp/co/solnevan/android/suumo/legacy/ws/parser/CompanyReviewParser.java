/*
 * Walks smatch, then resultset, then the item_h array of a company review response, and maps only
 * the first item to a CompanyReviewResponseDto with Gson. A missing level or malformed text sets
 * errorCode to -3. An empty item_h returns null and leaves errorCode unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyReviewResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CompanyReviewParser implements ApiTask.Parser<CompanyReviewResponseDto> {

    public int errorCode;

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final Object parse(final String result) {
        Gson gson = new GsonBuilder().create();
        CompanyReviewResponseDto res = null;
        try {
            // 改行を正規化してからパースを行う
            JSONObject jsonObject = new JSONObject(SuumoStringUtil.normalizeBreaks(result));

            // getJSONObject and getJSONArray throw instead of returning null, so any absent key on
            // this path ends in the catch below.
            JSONArray jsonArray = jsonObject.getJSONObject("smatch").getJSONObject("resultset").getJSONArray("item_h");
            if (jsonArray.length() > 0) {
                // Items after index 0 are ignored; the element is turned back into text so that
                // Gson can map it.
                res = gson.fromJson(jsonArray.getJSONObject(0).toString(), CompanyReviewResponseDto.class);
            }
        } catch (JSONException e) {
            this.errorCode = -3;
        }
        return res;
    }

}
