/*
 * Parses a JSON response body and maps only the first element of its resultList array to an
 * MsDetailResponseDto with Gson; later elements are ignored. Any failure yields null. JSON or Gson
 * errors also set the code returned by getErrorCode to -3.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detail;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * <p>
 * マンション新築詳細情報のParser。
 * </p>
 */
public class MsDetailParser implements ApiTask.Parser<MsDetailResponseDto> {

    /**
     * エラーコード。
     */
    private int mErrorCode;

    /**
     * {@inheritDoc}
     */
    @Override
    public MsDetailResponseDto parse(String object) {
        // レスポンスをJSONObjectに変換
        JSONObject resultInfo = null;
        try {
            final JSONObject jsonObject = new JSONObject(SuumoStringUtil.normalizeBreaks(object));
            // resultListを取得
            final JSONArray resultArray = jsonObject.getJSONArray("resultList");
            if (resultArray.length() <= 0) {
                return null;
            }
            // Only index 0 is read, so a list with three entries returns the DTO for the first
            // one.
            resultInfo = resultArray.getJSONObject(0);
        } catch (JSONException e) {
            mErrorCode = -3;
        }

        // resultInfo can be null here only after a JSONException, since an empty array already
        // returned.
        if (resultInfo == null) {
            return null;
        }

        // JsonObjectをDtoに変換
        MsDetailResponseDto responseDto = null;
        try {
            responseDto = new GsonBuilder().create().fromJson(resultInfo.toString(), MsDetailResponseDto.class);
        } catch (JsonSyntaxException e) {
            // On a Gson mapping error, responseDto stays null, so the method returns null with
            // mErrorCode set to -3.
            mErrorCode = -3;
        }
        return responseDto;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getErrorCode() {
        return mErrorCode;
    }
}
