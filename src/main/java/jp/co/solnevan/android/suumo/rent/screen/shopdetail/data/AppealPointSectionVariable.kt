/*
 * Holds appeal-point items and computes once, at construction, whether the list is empty.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView

/**
 * アピールポイントセクション用 Variable
 */
data class AppealPointSectionVariable(
    val items: List<RentShopAppealPointView.AppealPoint>,
) {
    val empty: Boolean = items.isEmpty()

    companion object
}
