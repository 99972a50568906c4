/*
 * Closes the modal on back press. It is built disabled, so it acts only while the modal has it
 * enabled.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import androidx.activity.OnBackPressedCallback

class ConditionModalBackCallback(private val view: MatchingPropertyListConditionModalView) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed(): Unit = view.close()
}
