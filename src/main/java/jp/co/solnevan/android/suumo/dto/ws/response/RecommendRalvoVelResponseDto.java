/*
 * Maps a recommendation response: a meta block with the recommendation id, and a list of contents,
 * each with a type and a list of properties. Each property carries its own list of picture names,
 * plus location, access, layout, area and price strings. None of the lists is initialised, so each
 * starts null.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.List;

import json.JsonName;

/**
 * 新築マンションのレコメンドAPIから受け取るサムネの構成.<br>
 */
public class RecommendRalvoVelResponseDto {

	@JsonName("meta")
	public Meta meta;
	@JsonName("contents")
	public List<Content> contents;

	public static class Meta {
		@JsonName("recommend_id")
		public String recommendId;
	}

	public static class Content {
		@JsonName("contents_type")
		public String contentsType;
		@JsonName("bukkens")
		public List<Bukken> bukkens;

		public static class Bukken {

			@JsonName("project_cd")
			public String projectCd;
			@JsonName("bukken_nm")
			public String bukkenNm;
			@JsonName("picts")
			public List<Pict> picts;
			@JsonName("kanigazo")
			public String kanigazo;
			@JsonName("todofuken")
			public String todofuken;
			@JsonName("shigunku")
			public String shigunku;
			@JsonName("choson")
			public String choson;
			@JsonName("kotsu")
			public String kotsu;
			@JsonName("basic_sankaku_kbn")
			public String basicSankakuKbn;
			@JsonName("madori")
			public String madori;
			@JsonName("menseki")
			public String menseki;
			@JsonName("hanbaiki")
			public String hanbaiki;
			@JsonName("ms_ichiran_kakaku_disp")
			public String msIchiranKakakuDisp;

			/**
			 * Kept as a String like every other value here, so callers compare text rather than
			 * test a boolean.
			 */
			@JsonName("kakaku_mitei_flg")
			public String kakakuMiteiFlg;

			public static class Pict {
				@JsonName("name")
				public String name;
			}
		}
	}
}
