/*
 * Receives lists from the view model's LiveData and applies them to the activity: mode 0 rebuilds
 * the country radio group, and any other mode submits the list to the item adapter.
 */
package jp.co.solnevan.android.suumo.common.screen.editapi

import android.widget.RadioButton
import android.widget.RadioGroup
import jp.co.solnevan.android.suumo.R

class EditApiListConsumer(
    val activity: EditApiActivity,
    val mode: Int
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        when (mode) {
            0 -> {
                val params = EditApiActivity.placeholderId
                val radioGroup = activity.findViewById<RadioGroup>(R.id.radio_group)
                // Cleared so a new list replaces the buttons rather than appending to them.
                radioGroup.removeAllViews()

                val views = list.map { country ->
                    RadioButton(activity).apply {
                        text = country as String
                    }
                }

                views.forEachIndexed { index, radioButton ->
                    radioGroup.addView(radioButton)
                    if (index == 0) {
                        // RadioGroup assigns generated ids to added buttons, so this id is valid;
                        // on the first list no listener is attached yet, so this check does not
                        // call selectCountry.
                        radioGroup.check(radioButton.id)
                    }
                }

                radioGroup.setOnCheckedChangeListener(
                    EditApiCheckedChangeListener(
                        activity,
                        0
                    )
                )
            }

            else -> {
                val params = EditApiActivity.placeholderId
                @Suppress("UNCHECKED_CAST")
                activity.itemAdapter.submitList(list as List<EditApiItem>)
            }
        }
    }
}
