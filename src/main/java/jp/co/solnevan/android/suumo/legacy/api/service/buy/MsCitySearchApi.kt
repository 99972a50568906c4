/*
 * Holds the city search endpoint URL, read once from string resources when the instance is
 * created.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 市区町村検索API
 *
 */
@OpenForTesting
class MsCitySearchApi(context: Context) {

    val citySearchUrl: String = context.getString(R.string.city_search_url)
}
