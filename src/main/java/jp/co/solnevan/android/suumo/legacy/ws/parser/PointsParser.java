/*
 * Maps a points response straight to a PointsResponseDto with Gson and requires its features field
 * to be set. A null result, a missing features field or a Gson syntax error each set errorCode to
 * -3 and return null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PointsResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PointsParser implements ApiTask.Parser<PointsResponseDto> {

	public int errorCode;

	@Override
	public final int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public final Object parse(final String result) {
    	try {
    	    Gson gson = new Gson();
    		PointsResponseDto dto = gson.fromJson(result, PointsResponseDto.class);
    		// Gson returns null for an empty body, so that case ends here rather than in the
    		// catch.
    		if (dto == null || dto.features == null) {
    		    this.errorCode = -3;
    		    return null;
    		}
    		return dto;

		} catch (JsonSyntaxException e) {
			this.errorCode = -3;
		}

    	return null;
	}

}
