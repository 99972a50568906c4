/*
 * Wraps three unrelated lambdas behind one function type, chosen by caseIndex. Cases 0 and 1 are
 * Boolean code-match predicates, and any other case posts the string to the view model's footer
 * text and returns Unit.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import jp.co.solnevan.android.suumo.odan.data.MatchingConditionArea

class AreaLambdaHandler(private val argument: Any, private val caseIndex: Int) : Function1<Any, Any> {
    override fun invoke(p: Any): Any {
        return when (caseIndex) {
            0 -> {
                (p as MatchingConditionArea.MatchingConditionPrefecture).prefectureCode == argument as String
            }
            1 -> {
                argument as MatchingPropertyConditionsAreaActivity.AreaItemVariable
                p as String == argument.code
            }
            else -> {
                argument as MatchingPropertyConditionsAreaViewModel
                argument.footerTextEvent.postValue(p as String)
                Unit
            }
        }
    }
}
