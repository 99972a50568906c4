/*
 * Maps a mail magazine registration response directly to its DTO with a plain Gson instance. A
 * Gson syntax error sets errorCode to -3 and returns null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MailMagazineRegistrationResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class MailMagazineRegistrationParser implements ApiTask.Parser<MailMagazineRegistrationResponseDto> {
	public int errorCode;
	@Override
	public final int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public final Object parse(String result) {
		Gson gson = new Gson();
		try {
			return gson.fromJson(result, MailMagazineRegistrationResponseDto.class);
		} catch (JsonSyntaxException e) {
			this.errorCode = -3;
		}

		return null;
	}

}
