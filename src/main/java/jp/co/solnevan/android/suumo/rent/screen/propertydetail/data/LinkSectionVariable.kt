/*
 * Link-section state: a border flag that defaults to false, plus optional property and shop codes.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

/**
 * LinkSectionViewから使用するデータを持ったクラスです。
 *
 */
data class LinkSectionVariable(

    var borderAbovePropertyGone: Boolean = false,
    var propertyCode: String? = null,
    var shopCode: String? = null
) {
    companion object
}
