/*
 * City entry holding its code, its name, and mutable checked and enabled flags.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data

data class MatchingConditionCityItem(
    val cityCode: String,
    val cityName: String,
    var isChecked: Boolean,
    var isEnable: Boolean
)
