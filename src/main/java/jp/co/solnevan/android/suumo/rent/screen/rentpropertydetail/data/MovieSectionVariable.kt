/*
 * Movie section state: a gone flag that defaults to false and a non-null thumbnail URL.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data

data class MovieSectionVariable(
        var movieGone: Boolean = false,
        var movieThumbnailUrl: String = ""
)
