/*
 * Link section state: a border-gone flag that defaults to false, plus a nullable property code and
 * shop code.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data

data class LinkSectionVariable(
        var borderAbovePropertyGone: Boolean = false,
        var propertyCode: String? = null,
        var shopCode: String? = null
) {
    companion object
}
