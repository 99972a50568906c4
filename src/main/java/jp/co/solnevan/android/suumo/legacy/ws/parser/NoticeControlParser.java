/*
 * Checks that smatch.result_code is 1 and always returns null, so the outcome shows only in
 * errorCode. A different code sets -4, and unreadable JSON or a missing key sets -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新着お知らせ管理APIレスポンスのパーサです。
 */
public class NoticeControlParser implements ApiTask.Parser<Void> {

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
			int resultCode = smatch.getInt("result_code");
			if (resultCode != 1) {
				this.errorCode = -4;
			}
		} catch (JSONException e) {
			this.errorCode = -3;
		}

		return null;
	}

}
