/*
 * Response holder whose "item" key is a list of maps, each mapping string keys to a Condition.
 * Condition fields bind to upper-case JSON keys. All of them are strings except BUKKEN_CD, which
 * is a list of strings.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.List;
import java.util.Map;

import kb.JsonName;

/**
 * 物件ごとの詳細検索条件一覧取得APIのレスポンスDTO
 *
 */
public class NoticeListResponseDto {
	@JsonName("item")
	public List<Map<String, Condition>> item;

	public static class Condition {
		@JsonName("BUKKEN_CD")
		public List<String> bukkenCd;

		@JsonName("JOKEN_DETAIL")
		public String jokenDetail;

		@JsonName("JOKEN_PARAM")
		public String jokenParam;

		@JsonName("LAST_PUSH_DATE")
		public String lastPushDate;

		@JsonName("READ_FLG")
		public String readFlg;

		@JsonName("REGIST_DATE")
		public String registDate;

		@JsonName("SHUBETSU_CD")
		public String shubetsuCd;
	}
}
