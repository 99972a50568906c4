/*
 * Exposes the initial-cost visibility check URL, read from a string resource when constructed; the
 * class is open for subclassing.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 賃貸初期費用表示チェックAPI
 */
@OpenForTesting
open class RentInitialCostVisibleApi(mContext: Context) {

    val url: String = mContext.getString(R.string.rent_initial_cost_visible_url)

}
