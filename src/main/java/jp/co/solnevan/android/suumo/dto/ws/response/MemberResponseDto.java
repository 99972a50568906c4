/*
 * Holds the member nickname and user ID tied to a_2 keys, plus request ID and error fields without
 * keys.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import kb.a_2;

/**
 * 「会員」系サイトから取得したレスポンス。
 */
public class MemberResponseDto {
	/** ニックネーム */
	@a_2("cusNickname") public String cusNicname;
	/** お客様ID */
	@a_2("cusUserId") public String cusUserId;
	public String requestId;
	public String errorCode;
	public String errorMessage;
}
