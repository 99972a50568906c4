/*
 * Renders a LiveData list on the remote-config edit screen in one of two ways chosen by kind: 0
 * rebuilds the radio group from string labels, and any other value submits typed items to the
 * activity's adapter.
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfig

import android.widget.RadioButton
import android.widget.RadioGroup
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiCheckedChangeListener
import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfigItem

class ConfigListCallback(
	private val activity: EditRemoteConfigActivity,
	private val kind: Int,
): Function1<Any?, Unit>{

	override fun invoke(p1: Any?) {
		// A value that is not a List throws ClassCastException here.
		val list = p1 as List<*>

		when (kind) {
			0 -> {
				val radioGroup: RadioGroup = activity.findViewById(R.id.radio_group)
				radioGroup.removeAllViews()
				val items = list.map { label ->
					RadioButton(activity).apply {
						text = label as String
					}
				}
				items.forEachIndexed { index, element ->
					radioGroup.addView(element)
					if (index == 0) {
						// The check comes after addView because RadioGroup gives a generated id to
						// a child that has none when the child is added.
						radioGroup.check(element.id)
					}
				}
				radioGroup.setOnCheckedChangeListener(EditApiCheckedChangeListener(activity, 1))
			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				activity.adapter.submitList(list as List<EditRemoteConfigItem>)
			}
		}
	}
}
