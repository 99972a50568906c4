package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

/**
 * MovieSectionViewから使用するデータを持ったクラスです。
 *
 */
data class MovieSectionVariable (
    var movieGone: Boolean = false,
    var movieThumbnailUrl: String
)
