/*
 * Exposes the contents-order endpoint URL, resolved from a string resource once at construction
 * and fixed for the life of the instance.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class RentContentsOrderApi(context: Context) {

    private val context = context
    val url = context.getString(R.string.rent_contents_order_url)
}
