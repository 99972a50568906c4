/*
 * Holds a lower bound and an upper bound, each of which may be null independently.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

data class RangedSelection (
    val min: Int?,
    val max: Int?
)
