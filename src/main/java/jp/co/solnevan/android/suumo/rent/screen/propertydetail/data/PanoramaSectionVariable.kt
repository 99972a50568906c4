package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

/**
 * PanoramaSectionViewから使用するデータを持ったクラスです。
 *
 */
data class PanoramaSectionVariable(

    var panoramaThumbnailUrl: String? = null,
    var panoramaGone: Boolean = false
)
