/*
 * Turns a property list item into the latitude and longitude pair that places it on the buy map,
 * lt first.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.util.Pair;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;

/**
 * 売買地図のユーティリティ
 */
public class BuyMapUtil {

	/**
	 * 物件を地図に置く位置を返します。
	 *
	 * @param item 物件
	 * @return 緯度と経度の組
	 */
	public static Pair<Double, Double> getMapPositionFrom(PropertyListResponseDto.Item item) {
		return new Pair<>(item.lt, item.lg);
	}
}
