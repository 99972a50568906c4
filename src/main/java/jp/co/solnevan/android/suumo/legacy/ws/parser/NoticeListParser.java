/*
 * Maps smatch.resultset of a notice list response to a NoticeListResponseDto with Gson when
 * smatch.result_code is 1. Another result code gives -4 and null. Malformed text or a missing
 * smatch, result_code or resultset gives -3 and null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.NoticeListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 新着お知らせ一覧APIレスポンスのパーサです。
 */
public class NoticeListParser implements ApiTask.Parser<NoticeListResponseDto> {

	public int errorCode;

	@Override
	public final int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public final Object parse(final String result) {
		try {
			JSONObject rootObject = new JSONObject(result);
			JSONObject smatch = rootObject.getJSONObject("smatch");
			int result_code = smatch.getInt("result_code");
			if (result_code == 1) {
				JSONObject resultset = smatch.getJSONObject("resultset");
		    	Gson gson = new GsonBuilder().create();
		    	// Only the resultset object is handed to Gson, so the DTO fields must sit directly
		    	// under resultset.
		    	return gson.fromJson(resultset.toString(), NoticeListResponseDto.class);

			} else {
				this.errorCode = -4;
				return null;
			}
		} catch (JSONException e) {
			this.errorCode = -3;
			return null;
		}
    }

}
