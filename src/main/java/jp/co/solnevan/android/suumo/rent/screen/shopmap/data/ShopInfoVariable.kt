/*
 * Holds a shop's coordinates as doubles plus its optional name and address.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap.data

data class ShopInfoVariable(
        val latitude: Double,
        val longitude: Double,
        val companyName: String?,
        val companyAddress: String?)
