/*
 * Holds a list response whose items carry property details together with the handling company's
 * contact fields, each bound to its JSON key by JsonName. Its only behaviour is getKissCd, which
 * builds the same joined code as the list response's Item does.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.List;

import json.JsonName;

import common.ArrayUtils;

public class PropertyListShopResponseDto {

	@JsonName("totalhits")
	public int totalhits;
	@JsonName("lasthit")
	public int lasthit;
	@JsonName("item")
	public List<Item> item;

	/**
	 * One property with its company fields. All values, including prices, areas and counts, are
	 * kept as raw strings.
	 */
	public static class Item {
		@JsonName("bukken_cd")
		public String bukkenCd;
		@JsonName("todofuken")
		public String todofuken;
		@JsonName("shigunku")
		public String shigunku;
		@JsonName("choson")
		public String choson;
		@JsonName("chintai_bukken_nm")
		public String chintaiBukkenNm;
		@JsonName("kotsu")
		public String kotsu;
		@JsonName("getsugaku")
		public String getsugaku;
		@JsonName("shikikin")
		public String shikikin;
		@JsonName("reikin")
		public String reikin;
		@JsonName("kanrihi")
		public String kanrihi;
		@JsonName("madori")
		public String madori;
		@JsonName("menseki")
		public String menseki;
		@JsonName("kanigazo")
		public String kanigazo;
		@JsonName("kanigazo_b")
		public String kanigazoB;
		@JsonName(value = "s_joho")
		public String sJoho;
		@JsonName("gazo_su")
		public String gazoSu;
		@JsonName(value = "teikyubi")
		public String teikyubi;
		@JsonName(value = "toiawase_tel")
		public String toiawaseTel;
		@JsonName(value = "kaisha_cd")
		public String kaishaCd;
		@JsonName(value = "kaisha_nm")
		public String kaishaNm;
		@JsonName(value = "kaisha_jusho")
		public String kaishaJusho;
		@JsonName(value = "eigyoujikan")
		public String eigyoujikan;
		@JsonName("mado_cd")
		public String madoCd;
		@JsonName(value = "kaisha_tel_yusen_kbn")
		public String kaishaTelYusenKbn;
		@JsonName(value = "torihikitaiyo")
		public String torihikitaiyo;
		@JsonName(value = "raihouyoyaku_disp_flg")
		public String raihouyoyakuDispFlg;
		@JsonName(value = "link")
		public String link;
		@JsonName(value = "highlight_flg")
		public String highlightFlg;
		/** 動画URL */
		@JsonName("doga_url")
		public String dogaUrl;

		/**
		 * Joins kaishaCd and madoCd directly, so A1 and B2 give A1B2. If either fails
		 * ArrayUtils.allNotEmpty, it returns an empty string rather than null.
		 */
		public String getKissCd() {
			if (ArrayUtils.allNotEmpty(this.kaishaCd, this.madoCd)) {
				return this.kaishaCd + this.madoCd;
			}
			return "";
		}
	}
}
