/*
 * Response holder with one field, count, bound from "count" and kept as a string.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import kb.JsonName;

/**
 * お気に入り削除APIのレスポンスDto
 *
 */
public class MylistDeleteResponseDto {


	@JsonName("count")
	public String count;

}
