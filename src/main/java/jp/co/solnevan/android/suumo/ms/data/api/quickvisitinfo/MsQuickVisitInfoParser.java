/*
 * Turns the raw response text of the quick-visit availability API into one
 * MsQuickVisitInfoResponseDto. parse normalizes line breaks, reads the resultList array and maps
 * only its first element through Gson. getErrorCode reports -3 after a parse failure, so callers
 * should check it when parse returns null.
 */
package jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * 即時案内の案内空き状況一覧情報取得API のパーサクラスです。
 * 
 */
public class MsQuickVisitInfoParser implements ApiTask.Parser<MsQuickVisitInfoResponseDto> {

    /**
     * Starts at the int default of 0, and parse sets it to -3 when the text or the first entry
     * cannot be parsed.
     */
    private int mErrorCode;

    public MsQuickVisitInfoParser() {
        super();
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public MsQuickVisitInfoResponseDto parse(String response) {
        MsQuickVisitInfoResponseDto result = null;
        try {
            JSONObject jsonObject = new JSONObject(SuumoStringUtil.normalizeBreaks(response));
            JSONArray jsonArray = jsonObject.getJSONArray("resultList");

            // An empty resultList is not an error: result stays null and the error code is left
            // unchanged.
            if (jsonArray.length() > 0) {
                JSONObject object = jsonArray.getJSONObject(0);

                result = new GsonBuilder().create()
                        .fromJson(object.toString(), MsQuickVisitInfoResponseDto.class);
            }
        } catch (JSONException e) {
            mErrorCode = -3;
        } catch (JsonSyntaxException e) {
            mErrorCode = -3;
        }
        return result;
    }

}
