/*
 * One selectable prefecture row; isChecked is a var that is flipped in place, which also changes
 * equals and hashCode.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

data class MatchingConditionPrefectureItem(
    val prefectureCode: String,
    val prefectureName: String,
    var isChecked: Boolean
)
