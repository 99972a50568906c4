/*
 * Holds the app top search recommend endpoint URL, resolved once from string resources when the
 * instance is created.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class MsPersonalizeSearchRecommendApi(private val context: Context) {

    val appTopSearchRecommendUrl: String = context.getString(R.string.ms_app_top_search_recommend_url)
}
