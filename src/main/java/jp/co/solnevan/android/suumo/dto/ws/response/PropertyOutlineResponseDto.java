/*
 * Holds the outline details of a property response: building-wide values at the top level and
 * per-unit records in itemB, each with its own itemMb image list. These lists start as empty
 * ArrayLists rather than null. getFirstItemB hands callers the first unit record without indexing
 * itemB themselves. All other values are raw JSON strings, so sizes and counts need parsing by
 * callers.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.ArrayList;
import java.util.List;

import json.JsonName;

import collection.ListUtils;

public class PropertyOutlineResponseDto {
	/** 個別物件情報 */
	@JsonName("item_b") public List<ItemB> itemB = new ArrayList<ItemB>();
	/**
	 * Top-level values describe the whole building, and per-unit values live in ItemB. Some values
	 * appear at both levels, such as sokoSu and sokoSuB, or yoto and yotoB.
	 */
	@JsonName("kozo") public String kozo;
	@JsonName("car") public String car;
	@JsonName("bike") public String bike;
	@JsonName("minibike") public String minibike;
	@JsonName("soko_su") public String sokoSu;
	@JsonName("nobe_m") public String nobeM;
	/** 建築面積 */
	@JsonName("kenchiku_m") public String kenchikuM;
	/** 敷地面積 */
	@JsonName("shikichi_m") public String shikichiM;
	/** 管理形態 */
	@JsonName("kanrikeitai") public String kanrikeitai;
	/** 権利形態 */
	@JsonName("kenrikeitai") public String kenrikeitai;
	/** 用途 */
	@JsonName("yoto") public String yoto;
	/** 施工会社 */
	@JsonName("k_seko") public String kSeko;
	/** 問い合わせ先 */
	@JsonName("k_toiawase") public String kToiawase;
	/**
	 * Image entries, each holding one mpUrl; starts as an empty list, like itemB.
	 */
	@JsonName("item_mp") public List<ItemMp> itemMp = new ArrayList<ItemMp>();
	@JsonName("bicycle") public String bicycle;

	public static class ItemB {
		@JsonName("bukken_cd")
		public String bukkenCd;
		@JsonName("doro")
		public String doro;
		@JsonName("kansei")
		public String kansei;
		@JsonName("kozo_koho")
		public String kozoKoho;
		@JsonName("soko_su_b")
		public String sokoSuB;
		@JsonName("yoto_b")
		public String yotoB;
		@JsonName("shokeihi")
		public String shokeihi;
		@JsonName("k_joken")
		public String kJoken;
		@JsonName("h_kukaku")
		public String hKukaku;
		@JsonName("t_kenrikeitai")
		public String tKenrikeitai;
		@JsonName("hanbai_s")
		public String hanbaiS;
		@JsonName("seko")
		public String seko;
		@JsonName("zosei_k_jiki")
		public String zoseiKJiki;
		@JsonName("junbikin")
		public String junbikin;
		@JsonName("s_futan")
		public String sFutan;
		@JsonName("tumitate")
		public String tumitate;
		@JsonName("tumitate_kikin")
		public String tumitateKikin;
		@JsonName("chimoku")
		public String chimoku;
		@JsonName("t_jokyo")
		public String tJokyo;
		@JsonName("shohiyo")
		public String shohiyo;
		@JsonName("sonota")
		public String sonota;
		@JsonName("sonota_s")
		public String sonotaS;
		@JsonName("sonota_m")
		public String sonotaM;
		@JsonName("sonota_gb")
		public String sonotaGb;
		/**
		 * Per-unit image entries, each holding one mbUrl; starts as an empty list, not null.
		 */
		@JsonName("item_mb")
		public List<ItemMb> itemMb = new ArrayList<ItemMb>();

		@JsonName("shozai_k")
		public String shozaiK;
		@JsonName("event")
		public String event;
		@JsonName("reformi")
		public String reformi;
		@JsonName("yoseki")
		public String yoseki;
		@JsonName("hikiwatashii")
		public String hikiwatashii;
	}

	public static class ItemMb {
		@JsonName("mb_url")
		public String mbUrl;
	}

	public static class ItemMp {
		@JsonName("mp_url")
		public String mpUrl;
	}

	/**
	 * 先頭の物件情報を取得します
	 *
	 * @return 取得できない場合 {@code null}
	 */
	public ItemB getFirstItemB() {
		// Returns null for an empty list, otherwise element 0, so callers must check the result
		// before reading its fields.
		if (ListUtils.isEmpty(this.itemB)) {
			return null;
		}
		return this.itemB.get(0);
	}
}
