/*
 * Holds the two head counts for the plan-to-live page, both defaulting to zero.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

data class MatchingConditionPlanToLiveItem(
    val peopleOtona: Int = 0,
    val peopleKodomo: Int = 0
)
