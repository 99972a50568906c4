/*
 * Holds the banner list for the purchase top screen. banners starts as null rather than an empty
 * list, so callers must check it before iterating, and isEnable defaults to false.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.List;

import kb.a_2;

/**
 * 購入TOPのバナーリソース取得API
 *
 */
public class BuyTopBannerResponseDto {
	/**
	 * バナーリスト
	 */
	@a_2("banners") public List<Banner> banners;

	public static class Banner {
		/** 有効無効(trueの時有効、falseの時無効) */
		@a_2("enable") public boolean isEnable;
		/** 掲載開始日時 */
		@a_2("start_date") public String startDate;
		/** 掲載終了日時 */
		@a_2("end_date") public String endDate;
		/** スマートフォンのバナー画像URL */
		@a_2("image_url_phone") public String imageUrlPhone;
		/** タブレットのバナー画像URL */
		@a_2("image_url_tablet") public String imageUrlTablet;
		/** バナーの遷移先URL */
		@a_2("android_url") public String url;
	}
}
