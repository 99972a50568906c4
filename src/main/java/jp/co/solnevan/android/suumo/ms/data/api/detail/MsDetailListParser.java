/*
 * Turns a JSON response body into one MsDetailResponseDto whose result list holds one
 * MsDetailResponseDto per element of the top-level resultList array. Parsing runs in two passes:
 * org.json first collects the array elements, then Gson maps each element on its own. A failure in
 * either pass sets the code that getErrorCode reports to -3.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detail;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * <p>
 * マンション新築詳細情報一覧のParser。
 * </p>
 */
public class MsDetailListParser implements ApiTask.Parser<MsDetailResponseDto> {

    /**
     * エラーコード。
     */
    private int errorCode;

    /**
     * {@inheritDoc}
     */
    @Override
    public MsDetailResponseDto parse(String object) {
        // レスポンスをJSONObjectに変換
        ArrayList<JSONObject> resultList = null;
        // Any JSONException here leaves resultList null, so the method records -3 and returns
        // null. This covers malformed text, a missing or non-array resultList, and an element that
        // is not an object.
        try {
            final JSONObject jsonObject = new JSONObject(SuumoStringUtil.normalizeBreaks(object));
            // resultListを取得
            final JSONArray resultArray = jsonObject.getJSONArray("resultList");
            // An empty resultList returns null at once without setting errorCode, unlike a parse
            // failure.
            if (resultArray.length() <= 0) {
                return null;
            }
            resultList = new ArrayList<JSONObject>();
            for (int i = 0; i < resultArray.length(); i++) {
                final JSONObject resultInfo = resultArray.getJSONObject(i);
                resultList.add(resultInfo);
            }
        } catch (JSONException e) {
            errorCode = -3;
        }

        if (resultList == null) {
            return null;
        }

        // JsonObjectをDtoに変換
        final MsDetailResponseDto responseDto = new MsDetailResponseDto();
        responseDto.result = new ArrayList<>();
        for (JSONObject resultInfo : resultList) {
            try {
                // An element Gson cannot map is skipped while the others are still added. So five
                // elements with one bad entry give a result of four, and errorCode is -3 even
                // though a DTO is returned.
                final MsDetailResponseDto msDetail = new GsonBuilder().create().fromJson(
                        resultInfo.toString(),
                        MsDetailResponseDto.class);
                responseDto.result.add(msDetail);
            } catch (JsonSyntaxException e) {
                errorCode = -3;
            }
        }
        return responseDto;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getErrorCode() {
        // Reads the code last written by parse; -3 marks a JSON or Gson failure.
        return errorCode;
    }
}
