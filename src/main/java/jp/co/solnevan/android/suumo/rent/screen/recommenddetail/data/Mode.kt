/*
 * Screen mode that the binder maps to the favorite and map flags.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data

enum class Mode {
    CHECK, INTEREST
}
