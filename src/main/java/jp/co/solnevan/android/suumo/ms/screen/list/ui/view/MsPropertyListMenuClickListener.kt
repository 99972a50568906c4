/*
 * Handles taps on the list menu, with clickType fixed at construction. Type 0 moves the sort
 * selection to the tapped RadioButton and posts the sort value to the view model. Types 1 and 2
 * log "ConditionButton" or "AddCondition" beacons and then post an error-result or navigation
 * event. Any other type sends a map beacon. Sort state lives on the view in selectSortValue and
 * checkedSortValue, and the tapped view's tag must match one of the sortButtons tags.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.graphics.Typeface
import android.view.View
import android.widget.RadioButton
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event

class MsPropertyListMenuClickListener(private val view: MsPropertyListMenuView, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = view.activity

        when (clickType) {
            0 -> view.run {
                // The tapped view's tag is the sort key. A missing or non-String tag throws here.
                selectSortValue = v.tag as String

                // Uncheck the previously selected sort button and check the clicked one
                sortButtons.forEach { radioButton ->
                    if (radioButton.tag as String == checkedSortValue) {
                        radioButton.typeface = Typeface.DEFAULT
                        radioButton.isChecked = false
                        radioButton.isEnabled = true

                        (v as RadioButton).run {
                            typeface = Typeface.DEFAULT_BOLD
                            isChecked = true
                            // The checked button is disabled, so tapping the current sort again
                            // produces no click.
                            isEnabled = false
                        }

                        viewModel.dialogResult.setValue(Event(selectSortValue))
                        // checkedSortValue is updated only after the event is posted, ready for
                        // the next tap.
                        checkedSortValue = selectSortValue

                        // Returns after the first matching button, so duplicate tags affect only
                        // the first match.
                        return
                    }
                }
                // Reached only when no sort button's tag equals checkedSortValue. In that case no
                // button state changes and no event is posted.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            1 -> view.viewModel.run {
                // Unlike the list click handler, the beacon is keyed to the activity's class
                // rather than the view model's.
                val beaconData = BeaconData(activity::class.java).apply { replacePageIdSegment(flowData.screenId) }
                BkRepository.trackEventBeacon(bkRepository, "ConditionButton", beaconData)
                errorResult.setValue(Event(TransitionData(paramDto)))
            }
            2 -> view.viewModel.run {
                val beaconData = BeaconData(activity::class.java).apply { replacePageIdSegment(flowData.screenId) }
                BkRepository.trackEventBeacon(bkRepository, "AddCondition", beaconData)
                navigationResult.setValue(Event(true))
            }
            else -> view.viewModel.sendMapBeacon(BeaconData(activity::class.java))
        }
    }
}
