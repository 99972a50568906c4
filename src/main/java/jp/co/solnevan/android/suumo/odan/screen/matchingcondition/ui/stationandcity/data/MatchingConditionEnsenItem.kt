/*
 * Holds a line record: company and line names, display-sequence strings and the line's stations.
 * The line starts disabled unless told otherwise.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data

data class MatchingConditionEnsenItem(
    var companyName: String,
    var companyDispSeq: String,
    var lineName: String,
    var lineDispSeq: String,
    var stations: List<MatchingConditionStationItem>,
    var isEnable: Boolean = false
) {
    /**
     * Station entry with its own codes and copies of the company and line sequence fields beside
     * ekiDispSeq. Checked state must be given; enabled defaults to true.
     */
    data class MatchingConditionStationItem(
        val prefectureCd: String,
        val ensenCode: String,
        val stationCode: String,
        val stationName: String,
        val companyDispSeq: String,
        val lineDispSeq: String,
        val ekiDispSeq: String,
        var isChecked: Boolean,
        var isEnable: Boolean = true
    )
}
