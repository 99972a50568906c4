/*
 * Checks smatch.result_code in a device registration response and always returns null. Both a
 * result code other than 1 and a JSON or missing-key failure set errorCode to -4, so the two cases
 * share one code.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * プッシュ用端末登録/削除処理APIレスポンスのパーサです。
 */
public class NoticeUserParser implements ApiTask.Parser<Void> {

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
			this.errorCode = -4;
		}

		return null;
	}

}
