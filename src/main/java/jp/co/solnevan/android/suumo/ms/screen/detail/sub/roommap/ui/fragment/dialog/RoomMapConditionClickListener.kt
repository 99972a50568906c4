/*
 * Runs the condition dialog's buttons against the fragment's stored controls. Action 0 gathers the
 * tags of checked checkboxes and the selected type code, reports them through dialogListener, then
 * dismisses. Action 1 only dismisses. Any other action unchecks every box and selects the
 * placeholder without closing the dialog.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog

import android.view.View

// action: 0 submits, 1 closes, otherwise resets the conditions
class RoomMapConditionClickListener(
    private val fragment: MsRoomMapConditionDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val layouts = ArrayList<String>()
                fragment.layoutCheckBoxes.forEach { checkbox ->
                    if (checkbox.isChecked) {
                        // Tags are expected to be Strings. The lists keep the checkboxes' binding
                        // order.
                        val value = checkbox.tag as String
                        layouts.add(value)
                    }
                }
                val areas = ArrayList<String>()
                fragment.areaCheckBoxes.forEach { checkbox ->
                    if (checkbox.isChecked) {
                        val value = checkbox.tag as String
                        areas.add(value)
                    }
                }
                // This requires a spinner with a selected item, otherwise the cast fails. The
                // placeholder entry gives a null code.
                val type = (fragment.typeSpinner?.selectedItem as MsRoomMapConditionDialogFragment.Type).code
                fragment.dialogListener?.onConditionSubmit(
                    type,
                    layouts,
                    areas
                )
                fragment.dismiss()
            }
            1 -> {
                fragment.dismiss()
            }
            else -> {
                // Reset also unchecks disabled boxes, so they are no longer sent on a later
                // submit.
                fragment.areaCheckBoxes.forEach { checkbox ->
                    checkbox.isChecked = false
                }
                fragment.layoutCheckBoxes.forEach { checkbox ->
                    checkbox.isChecked = false
                }
                fragment.typeSpinner?.setSelection(0)
            }
        }
    }
}
