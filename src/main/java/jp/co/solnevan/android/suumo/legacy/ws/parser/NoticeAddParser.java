/*
 * Reads smatch.result_code from a notice add response. A value of 1 yields a NoticeAddResponseDto
 * holding joken_id. A value of 0 reads smatch.errors.error and maps it to a positive errorCode,
 * and any other value gives -4. Missing keys or malformed text give -3, and every failure returns
 * null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.NoticeAddResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeAddParser implements ApiTask.Parser<NoticeAddResponseDto> {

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
				NoticeAddResponseDto res = new NoticeAddResponseDto();
				// joken_id is required on success; if it is absent, the JSONException gives -3
				// instead of a result.
				res.jokenId = smatch.getString("joken_id");
				return res;

			} else if (result_code == 0) {
				JSONObject errors = smatch.getJSONObject("errors");
				int error = errors.getInt("error");
				// error values 0, 1 and 2 become 100, 101 and 102; any other value falls back to
				// -4.
				if (error == 0) {
					this.errorCode = 100;
					return null;
				} else if (error == 1) {
					this.errorCode = 101;
					return null;
				} else if (error == 2) {
					this.errorCode = 102;
					return null;
				} else {
					this.errorCode = -4;
					return null;
				}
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
