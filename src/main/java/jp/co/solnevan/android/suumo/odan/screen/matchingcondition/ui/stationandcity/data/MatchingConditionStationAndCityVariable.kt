/*
 * Immutable holder of a single description string.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data

data class MatchingConditionStationAndCityVariable(
    val description: String
)
