/*
 * Holds the activity that the view model sets a result on and finishes.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

class MatchingPropertyConditionsAreaRouter(
    val activity: MatchingPropertyConditionsAreaActivity,
) {
}
