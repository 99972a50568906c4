/*
 * Holds the error code and error_description strings of a registration response.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import kb.a_2;

public class MailMagazineRegistrationResponseDto {

	@a_2("error")
	public String error;
	@a_2("error_description")
	public String errorDescription;
}
