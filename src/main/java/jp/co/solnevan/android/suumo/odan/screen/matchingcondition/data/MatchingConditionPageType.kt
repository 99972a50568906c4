/*
 * Names each page of the matching-condition flow; every page is a singleton except City, which
 * carries a prefectureIndex and is compared by that value.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

sealed class MatchingConditionPageType {
    object Region : MatchingConditionPageType()
    object Prefecture : MatchingConditionPageType()
    data class City(val prefectureIndex: Int) : MatchingConditionPageType()
    object AskingPrice : MatchingConditionPageType()
    object PropertyType: MatchingConditionPageType()
    object PlanToLive: MatchingConditionPageType()
}
