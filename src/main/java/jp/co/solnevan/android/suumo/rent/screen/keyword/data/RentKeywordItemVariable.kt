/*
 * A closed set of row types for the keyword result list: the property-name search row, a
 * city-or-station row with an optional count and code, and a placeholder row for a city or station
 * section that has no hits.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword.data

sealed class RentKeywordItemVariable {
    /**
     * 物件名からの検索
     */
    data class PropertyName(
        val keywords: ArrayList<String>,
        val count: Int?,
        val error: String?
    ) : RentKeywordItemVariable()

    /**
     * 市区郡または駅
     */
    data class CityOrStation(val item: String, val count: Int?, val keywords: ArrayList<String>, val code: String? = null) : RentKeywordItemVariable()

    /**
     * 市区郡がないときと、駅名がないとき
     */
    data class Empty(val keywords: ArrayList<String>, val label: Label) : RentKeywordItemVariable() {
        /**
         * The title holds the text for the section that has no entries.
         */
        enum class Label(val title: String) {
            CITY("市区郡"),
            STATION("駅")
        }
    }
}
