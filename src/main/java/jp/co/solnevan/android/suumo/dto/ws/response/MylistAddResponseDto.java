/*
 * Response holder with one string field, seqNo, bound from the JSON key of the same name.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import kb.JsonName;

/**
 * お気に入り追加APIのレスポンスDto
 *
 */
public class MylistAddResponseDto {


	@JsonName("seqNo")
	public String seqNo;


}
