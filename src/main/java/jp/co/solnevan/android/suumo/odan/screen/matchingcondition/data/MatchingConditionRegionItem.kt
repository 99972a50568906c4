/*
 * One region tile: an area code with the resource ids for its text and its image.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

data class MatchingConditionRegionItem(
    val areaCode: String,
    val areaTextResId: Int,
    val areaImageResId: Int
)
