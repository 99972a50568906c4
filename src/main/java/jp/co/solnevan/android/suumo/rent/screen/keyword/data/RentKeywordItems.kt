/*
 * Groups the city rows, the station rows and the optional property-name row that together make up
 * the keyword list.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword.data

data class RentKeywordItems(
    val cities: List<RentKeywordItemVariable>,
    val stations: List<RentKeywordItemVariable>,
    val property: RentKeywordItemVariable.PropertyName?
)
