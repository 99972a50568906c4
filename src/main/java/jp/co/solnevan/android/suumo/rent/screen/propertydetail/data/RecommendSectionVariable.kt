/*
 * Recommendation-section data: a gone flag plus an untyped list.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

/**
 * RecommendSectionViewから使用するデータを持ったクラスです。
 *
 */
data class RecommendSectionVariable private constructor(
        val recommendGone: Boolean,
        val recommendList: List<*>
) {
    /**
     * This public constructor takes the list first and forwards to the private one, which stores
     * the flag first.
     */
    constructor(
        recommendList: List<*>,
        recommendGone: Boolean
    ) : this(recommendGone, recommendList)
}
