/*
 * Immutable enabled/checked pair that defaults to enabled and unchecked.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data

data class MatchingConditionStationAndCityUndecided(
    val isEnable: Boolean = true,
    val isChecked: Boolean = false
)
