/*
 * Names a pager page: the prefecture list, or one prefecture's city list.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.data

sealed class MatchingPropertyConditionsAreaPageType {
    data object Prefecture : MatchingPropertyConditionsAreaPageType()
    data class City(val prefectureIndex: Int) : MatchingPropertyConditionsAreaPageType()
}
