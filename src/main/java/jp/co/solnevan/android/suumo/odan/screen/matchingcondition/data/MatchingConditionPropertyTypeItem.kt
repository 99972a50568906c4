/*
 * Pairs a property type with its mutable check state; because isChecked is part of the data class,
 * flipping it changes equals.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

data class MatchingConditionPropertyTypeItem(
    val propertyTypeDataSet: MatchingConditionPropertyType,
    var isChecked: Boolean
)
