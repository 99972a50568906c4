/*
 * Holds four string values, kinds, area, askingPrice and planToLive, with data-class equality,
 * copy and destructuring.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio.data

data class SelnoLioVariable(
    val kinds: String,
    val area: String,
    val askingPrice: String,
    val planToLive: String,
)
