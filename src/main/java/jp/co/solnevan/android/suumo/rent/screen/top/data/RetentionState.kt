/*
 * Declares three retention states, GONE, DISABLED and ENABLED, with no data or behavior attached.
 */
package jp.co.solnevan.android.suumo.rent.screen.top.data

enum class RetentionState {
    GONE,
    DISABLED,
    ENABLED
}
