/*
 * Response holder with one string field, jokenId, bound from the JSON key "joken_id".
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import kb.JsonName;

/**
 * 物件ごとの詳細検索条件追加APIのレスポンスDTO
 *
 */
public class NoticeAddResponseDto {
	@JsonName("joken_id")
	public String jokenId;
}
