/*
 * Holds one selectable city row: its code, display label, note and checked state.
 */
package jp.co.solnevan.android.suumo.rent.screen.city.data

data class RentCityItemVariable(val code: String, val label: String, val note: String, val isChecked: Boolean)
