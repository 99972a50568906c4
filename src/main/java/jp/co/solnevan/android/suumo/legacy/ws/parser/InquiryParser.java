/*
 * Maps an inquiry response with Gson and accepts it only when result.resultCd matches "0", "1" or
 * "9" by SuumoStringUtil.equalsAny. Every other outcome falls through to errorCode -3 and null: a
 * null DTO or result, another code, or any exception.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class InquiryParser implements ApiTask.Parser<InquiryResponseDto> {

	public int errorCode;

	@Override
	public final int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public final Object parse(String result) {
		try {
			Gson gson = new GsonBuilder().create();
		    // Malformed text throws here and is swallowed by the broad catch; Gson then maps the
		    // re-serialised object.
		    JSONObject jsonObject = new JSONObject(result);
			InquiryResponseDto res = gson.fromJson(jsonObject.toString(), InquiryResponseDto.class);
			if (res != null && res.result != null) {

			    // 正常応答判断
		        if (SuumoStringUtil.equalsAny(res.result.resultCd, "0", "1", "9")) {
		            return res;
		        }
            }
		} catch (Exception e) {
		    // 例外発生時なにもしない
		}

		this.errorCode = -3;
		return null;
	}

}
