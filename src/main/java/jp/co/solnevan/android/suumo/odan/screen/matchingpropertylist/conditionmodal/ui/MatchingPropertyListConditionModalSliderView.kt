/*
 * Wraps a two-thumb Material RangeSlider that picks a span of choice indices and reports it as a
 * pair of integers. setupSlider sets the upper bound, the labels and a change listener, and
 * setSliderValues places the two thumbs. Each change then goes through the private onRangeChanged
 * to the OnConditionChangeListener set by setActionListener. The listener reads both thumbs each
 * time, so callers get the whole range rather than only the thumb that moved.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.google.android.material.slider.RangeSlider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalSliderViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyListConditionModalSliderView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding = DataBindingUtil.inflate<MatchingPropertyListConditionModalSliderViewBinding>(
        LayoutInflater.from(context),
        R.layout.matching_property_list_condition_modal_slider,
        this,
        true,
        SuumoBindingComponent()
    )

    private var onConditionChangeListener: OnConditionChangeListener? = null

    fun setActionListener(listener: OnConditionChangeListener) {
        onConditionChangeListener = listener
    }

    /**
     * Thumb positions as Floats, given to setSliderValues as the first and second slider values.
     */
    data class SliderItem(
        val minIndex: Float,
        val maxIndex: Float,
    )

    /**
     * choicesSize becomes the slider's top value, e.g. 10f lets either thumb reach index 10.
     */
    data class SliderSetUpItem(
        val choicesSize: Float,
        val bottomMinBotText: String,
        val bottomMediumText: String,
        val bottomMaxText: String,
    )

    interface OnConditionChangeListener {
        fun onRangeChanged(minIndex: Int, maxIndex: Int)
    }

    /**
     * Writes the thumbs in the order min then max, the same order the change listener reads back
     * as indices 0 and 1. Both values must lie within the range whose top setupSlider sets.
     */
    fun setSliderValues(item: SliderItem) {

        // setup values
        binding.slider.values = listOf(
            item.minIndex,
            item.maxIndex,
        )
    }

    /**
     * Each call adds another change listener, so this belongs in one-time setup; repeated calls
     * would repeat every callback.
     */
    fun setupSlider(sliderSetUpItem: SliderSetUpItem) {

        // setup values
        binding.slider.valueTo = sliderSetUpItem.choicesSize // Max Theoretical Value

        // set Initial thumb spacing (avoid min at the same as max)
        binding.slider.setMinSeparationValue(1f)

        // setup labels
        binding.bottomMinLabel.text = sliderSetUpItem.bottomMinBotText
        binding.bottomMidLabel.text = sliderSetUpItem.bottomMediumText
        binding.bottomMaxLabel.text = sliderSetUpItem.bottomMaxText

        // listeners
        binding.slider.addOnChangeListener(
            RangeSlider.OnChangeListener { slider, _, _ ->
                onRangeChanged(
                    minIndex = slider.values[0].toInt(),
                    maxIndex = slider.values[1].toInt()
                )
            }
        )
    }

    /**
     * Both indices arrive truncated from the thumb Floats, e.g. values [1.0, 4.0] give minIndex 1
     * and maxIndex 4. The listener that calls this reads values[1], so the slider must hold two
     * values. With no listener set, the change is dropped.
     */
    private fun onRangeChanged(minIndex: Int, maxIndex: Int) {
        onConditionChangeListener?.onRangeChanged(
            minIndex = minIndex,
            maxIndex = maxIndex
        )
    }

    /**
     * Mutable texts for the top labels at each end, empty until assigned.
     */
    data class SliderLabelItem(
        var topMinText: String = "",
        var topMaxText: String = "",
    )
    companion object {
        const val defaultIndex = 0
    }
}
