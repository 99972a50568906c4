/*
 * Holds shop list entries, each with company and shop codes, a logo URL and ItemD details, all
 * tied to b_2 keys; getKissCd joins the two codes into one shop key.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import common.ArrayUtils;

import f4.b_2;

import java.util.List;

/**
 * 担当者一覧取得時の情報取得
 *
 */
public class CompanyShopsResponseDto {

	@b_2("item_h") public List<ItemH> itemHs;

	public static class ItemH {
		@b_2("mdg_cd") public String mdgCd;
		@b_2("kaisha_cd") public String kaishaCd;
		/** 会社ロゴの画像URL */
		@b_2("original_logo") public String originalLogo;
		/** 店舗・得意分野 */
		@b_2("item_d") public List<ItemD> mItemDs;

		public static class ItemD {
			/** 店舗画像(店舗外観) */
			@b_2("original_gaikan") public String originalGaikan;
			/** 店舗画像(店舗内観) */
			@b_2("original_tennai") public String originalTennai;
			/** 店舗画像(店舗スタッフ画像) */
			@b_2("original_tenpo_staff_img") public String originalTenpoStaffImg;
			/** 店舗よくある相談事例（ハッシュタグコメント） */
			@b_2("tokucho") public String tokucho;
		}

		/**
		 * 店舗を指定するためのコードを取得する
		 (kaishaCd + mdgCd) と定義。どちらかが無い場合は空文字
		 */
		public String getKissCd() {
			// The codes are joined with no separator, so kaishaCd 123 and mdgCd 45 give 12345, the
			// same key as 12 and 345.
			if (ArrayUtils.allNotEmpty(kaishaCd, mdgCd))
				return kaishaCd + mdgCd;
			else
				return "";
		}

	}

}
