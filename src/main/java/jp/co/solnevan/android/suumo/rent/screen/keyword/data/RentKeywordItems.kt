package jp.co.solnevan.android.suumo.rent.screen.keyword.data

/**
 * Cities and stations stay in separate lists, and the property row may be null.
 */
data class RentKeywordItems(
    val cities: List<RentKeywordItemVariable.CityOrStation>,
    val stations: List<RentKeywordItemVariable.CityOrStation>,
    val property: RentKeywordItemVariable.PropertyName?
)
