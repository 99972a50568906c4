/*
 * Holds the contents order endpoint URL, read once from string resources when the instance is
 * created.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * コンテンツオーダーAPI
 */
@OpenForTesting
class MsContentsOrderApi(private val context: Context) {

    val contentsOrderUrl: String = context.getString(R.string.ms_contents_order_url)
}
