/*
 * Forwards each checked change to KrPropertyMapActivity.selectLocationOption with the toggled
 * button and its new state. Every caseIndex, including the else branch, does the same thing, so
 * the index never changes the behaviour.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.widget.CompoundButton

class KrPropertyMapCheckedChangeListener(
    val activity: KrPropertyMapActivity,
    val caseIndex: Int
) : CompoundButton.OnCheckedChangeListener {

	override fun onCheckedChanged(
		buttonView: CompoundButton,
		isChecked: Boolean
	) {
		when (caseIndex) {
			0 -> {
				activity.selectLocationOption(buttonView, isChecked)
			}
			1 -> {
				activity.selectLocationOption(buttonView, isChecked)
			}
			2 -> {
				activity.selectLocationOption(buttonView, isChecked)
			}
			3 -> {
				activity.selectLocationOption(buttonView, isChecked)
			}
			else -> {
				activity.selectLocationOption(buttonView, isChecked)
			}
		}
	}
}
