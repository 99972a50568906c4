/*
 * Names the detail-page sections and maps each to a logParam string, e.g. FEATURE to "room" and
 * SHOP to "store".
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

/**
 * セクション判定用のEnum
 *
 */
enum class RentDetailInviewedSection(logParam: String) {
    FIRSTVIEW("firstview"),
    SUMMARY("summary"),
    FEATURE("room"),
    BASIC("basic"),
    SURROUNDING("around"),
    DESCRIPTION("overview"),
    SHOP("store");

    val logParam: String = logParam
}
