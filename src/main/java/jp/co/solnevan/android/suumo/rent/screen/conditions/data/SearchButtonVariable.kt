/*
 * Holds the search button's text as a CharSequence, so styled text can be kept.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.data

data class SearchButtonVariable(val text: CharSequence) {
  companion object
}
