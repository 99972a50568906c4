package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

import android.text.SpannedString

/**
 * 店舗情報セクション
 */
data class ShopInfoSectionVariable(
    var rows: List<Any>,
) {
    /**
     * URL 情報
     * @property label ラベル文字列
     * @property url URL
     */
    data class HomePageInfo(
        val label: SpannedString,
        val url: String,
    )

    /**
     * Empty companion object; gives extension functions a ShopInfoSectionVariable.Companion
     * receiver.
     */
    companion object
}
