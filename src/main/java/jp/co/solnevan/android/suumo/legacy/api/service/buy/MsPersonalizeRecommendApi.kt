/*
 * Holds the app top recommend endpoint URL, resolved once from string resources when the instance
 * is created.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class MsPersonalizeRecommendApi(private val context: Context) {

    val appTopRecommendUrl: String = context.getString(R.string.ms_app_top_recommend_url)
}
