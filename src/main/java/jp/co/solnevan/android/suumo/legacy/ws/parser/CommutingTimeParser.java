/*
 * Maps a commuting-time response body straight to a CommutingTimeResponseDto with Gson. When Gson
 * rejects the text, errorCode is set to -3 and null is returned.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CommutingTimeResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class CommutingTimeParser implements ApiTask.Parser<CommutingTimeResponseDto> {

	public int errorCode;

	@Override
	public final int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public final Object parse(final String result) {
    	Gson gson = new GsonBuilder().create();

		try {
			return gson.fromJson(result, CommutingTimeResponseDto.class);
		} catch (JsonSyntaxException e) {
			// Only a Gson syntax failure reaches here; parse does not reset errorCode on success,
			// so a reused instance keeps an earlier -3.
			this.errorCode = -3;
			return null;
		}
	}

}
