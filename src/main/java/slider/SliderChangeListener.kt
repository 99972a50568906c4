/*
 * Forwards RangeSlider changes to the view that owns the slider, and kind picks which view type
 * the container is. The kind must match the container's real class, or the cast throws
 * ClassCastException. Handle positions are Floats truncated to Int indices. Kinds 0, 1 and 5, and
 * the else branch, pass these indices to the view's onConditionChangeListener. Kinds 2 to 4 update
 * the view's own selection and labels, and they call selectionChangedListener only for changes
 * made by the user.
 */
package slider

import android.view.ViewGroup
import com.google.android.material.slider.RangeSlider
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection as OdanRangedSelection
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice.view.OdanConditionsRangedSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RangedSelection
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsRangedSliderView
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsSliderView

// kind selects which slider view the container is
class SliderChangeListener(
    @JvmField val container: ViewGroup,
    @JvmField val kind: Int,
) : RangeSlider.OnChangeListener {

    override fun onValueChange(
        slider: RangeSlider,
        value: Float,
        fromUser: Boolean,
    ) {
        // The single value argument is ignored; every branch rereads all handle positions from the
        // slider.
        handleSliderChange(slider, fromUser)
    }

    fun handleSliderChange(
        slider: RangeSlider,
        fromUser: Boolean,
    ) {
        when (kind) {
            0 -> {
                // A single-value slider reports its last handle, so values [3.0] give 3.
                val maxIndex = slider.values.last().toInt()
                (container as MatchingPropertyListConditionModalSingleSliderView).onConditionChangeListener?.onValueChanged(
                    maxIndex,
                )
            }

            1 -> {
                val minIndex = slider.values.first().toInt()
                val maxIndex = slider.values.last().toInt()
                (container as MatchingPropertyListConditionModalSliderView).onConditionChangeListener?.onRangeChanged(
                    minIndex,
                    maxIndex,
                )
            }

            // With two handles, their indices select items: values [1.0, 4.0] give a selection
            // from items[1].value to items[4].value, with labels items[1].minText and
            // items[4].maxText. An index outside items throws.
            2 -> {
                // both handles on the same position are ignored
                if (slider.values.size == 2 &&
                    slider.values[0] == slider.values[1]
                ) return
                val minIndex = slider.values.first().toInt()
                val maxIndex = slider.values.last().toInt()
                val view = container as RentConditionsRangedSliderView
                view.selection = RangedSelection(view.items[minIndex].value, view.items[maxIndex].value)
                view.binding.startLabel.text = view.items[minIndex].minText
                view.binding.endLabel.text = view.items[maxIndex].maxText
                // Positions set from code still refresh the selection and labels, but only user
                // drags notify the listener.
                if (fromUser) {
                    view.selectionChangedListener?.onChange()
                }
            }

            // The label is the text at the handle index, or the fixed fallback text when the index
            // is outside labels. In that case selection becomes null; for example, with 5 labels,
            // value 5.0 shows the fallback and clears the selection.
            3 -> {
                val view = container as RentConditionsSliderView
                view.binding.startLabel.text =
                    view.labels.getOrNull(slider.values.first().toInt()) ?: "指定なし"
                val index = slider.values[0].toInt()
                view.selection = if (index in view.labels.indices) index else null
                if (fromUser) {
                    view.selectionChangedListener?.onChange()
                }
            }

            // Same steps as kind 2, but with the Odan view and Odan selection type.
            4 -> {
                // both handles on the same position are ignored
                if (slider.values.size == 2 &&
                    slider.values[0] == slider.values[1]
                ) return
                val minIndex = slider.values.first().toInt()
                val maxIndex = slider.values.last().toInt()
                val view = container as OdanConditionsRangedSliderView
                view.selection = OdanRangedSelection(view.items[minIndex].value, view.items[maxIndex].value)
                view.binding.startLabel.text = view.items[minIndex].minText
                view.binding.endLabel.text = view.items[maxIndex].maxText
                if (fromUser) {
                    view.selectionChangedListener?.onChange()
                }
            }

            5 -> {
                // Same as kind 0, but for the matching-property-conditions single slider.
                val maxIndex = slider.values.last().toInt()
                (container as MatchingPropertyConditionsSingleSliderView).onConditionChangeListener?.onValueChanged(
                    maxIndex,
                )
            }

            else -> {
                // Any kind other than 0 to 5 lands here and forwards the first and last handle
                // indices as a range.
                val minIndex = slider.values.first().toInt()
                val maxIndex = slider.values.last().toInt()
                (container as MatchingPropertyConditionsSliderView).onConditionChangeListener?.onRangeChanged(
                    minIndex,
                    maxIndex,
                )
            }
        }
    }
}
