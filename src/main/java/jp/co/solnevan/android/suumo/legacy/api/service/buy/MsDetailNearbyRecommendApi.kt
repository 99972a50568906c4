/*
 * Holds the endpoint URL for nearby property recommendations on the detail screen, read once from
 * string resources at construction.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 物件詳細の周辺おすすめ物件レコメンドAPI
 */
@OpenForTesting
class MsDetailNearbyRecommendApi(private val context: Context) {

    val detailNearbyRecommendUrl: String = context.getString(R.string.ms_detail_nearby_recommend_url)
}
