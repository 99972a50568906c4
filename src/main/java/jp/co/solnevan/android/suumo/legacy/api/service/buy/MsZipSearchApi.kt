/*
 * Holds the zip code search endpoint URL, resolved once from string resources when the instance is
 * created.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 郵便番号検索API
 *
 */
@OpenForTesting
class MsZipSearchApi(context: Context) {

    val zipSearchUrl: String = context.getString(R.string.zip_search_url)
}
