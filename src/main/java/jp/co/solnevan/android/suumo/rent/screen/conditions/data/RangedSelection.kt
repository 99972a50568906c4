/*
 * Pairs an optional minimum and maximum integer, either of which may be null.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.data

data class RangedSelection(val min: Int?, val max: Int?)
