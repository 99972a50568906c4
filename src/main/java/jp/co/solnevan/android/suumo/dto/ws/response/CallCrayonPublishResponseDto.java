/*
 * Holds one value, the telephone number string under key telno.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import kb.a_2;

/**
 * 転送ID発行
 */
public class CallCrayonPublishResponseDto {
	@a_2("telno") public String telNo;

}
