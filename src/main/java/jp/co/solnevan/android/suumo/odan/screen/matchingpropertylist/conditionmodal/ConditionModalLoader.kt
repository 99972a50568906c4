/*
 * Supplies data on demand as a zero-argument function, so a caller can hold it as `() -> Any?` and
 * run it later. The kind fixed at construction picks the branch that runs.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants

/**
 * Kind 0 builds the building-age choices; every other kind is a no-op returning Unit.
 */
class ConditionModalLoader(
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Each `buildingAges` pair is destructured into code and label, giving one
        // `BuildingAgeItem` per pair in the same order.
        0 ->  MatchingPropertyListConditionConstants.buildingAges.map { (code, label) -> 
            MatchingPropertyListConditionModalViewModel.BuildingAgeItem(code, label) 
        }

        1 -> {}

        2 -> {}

        3 -> {}

        4 -> {}

        5 -> {}

        6 -> {}

        7 -> {}

        8 -> {}

        9 -> {}

        10 -> {}

        11 -> {}

        else -> {}
    }
}
