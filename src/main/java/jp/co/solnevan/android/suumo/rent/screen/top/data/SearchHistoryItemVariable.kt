/*
 * Carries one search history entry's count title and condition text as two immutable strings.
 */
package jp.co.solnevan.android.suumo.rent.screen.top.data

data class SearchHistoryItemVariable(
    val countTitle: String,
    val conditionText: String
)
