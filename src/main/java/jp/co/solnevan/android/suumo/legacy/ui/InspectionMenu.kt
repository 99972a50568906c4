/*
 * Immutable pairing of a menu title with the action it runs.
 */
package jp.co.solnevan.android.suumo.legacy.ui

data class InspectionMenu(val title: String, val action: () -> Unit)
