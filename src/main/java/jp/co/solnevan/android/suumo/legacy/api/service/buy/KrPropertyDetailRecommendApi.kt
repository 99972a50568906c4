/*
 * Holds the endpoint URL, uid and key for the property-detail recommendation request, each read
 * once from string resources when the object is built, and the class is open so it can be
 * subclassed.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class KrPropertyDetailRecommendApi(context: Context) {

    val url: String = context.getString(R.string.kr_property_detail_recommend_url)
    val uid: String = context.getString(R.string.kr_property_detail_recommend_uid)
    val key: String = context.getString(R.string.kr_property_detail_recommend_key)
}
