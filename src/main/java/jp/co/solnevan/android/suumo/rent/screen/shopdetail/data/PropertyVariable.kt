/*
 * Holds one property's thumbnail URL and its nullable display strings.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

/**
 * 物件情報変数
 */
data class PropertyVariable(
    val thumbnailUrl: String?,
    val rent: String?,
    val managementExpense: String?,
    val address: String?,
) {
    companion object
}
