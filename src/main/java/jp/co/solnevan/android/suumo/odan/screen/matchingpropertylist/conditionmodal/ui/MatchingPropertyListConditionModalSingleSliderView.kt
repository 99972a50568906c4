/*
 * Wraps a Material RangeSlider used as a single-value picker and passes its changes on as whole
 * indices. setupSlider must be called to set the upper bound, the three bottom labels and the
 * change listener. After that, each slider change goes through the private onValueChanged to the
 * OnConditionChangeListener set by setActionListener. The listener is looked up at each change, so
 * it may be set before or after setup, and changes made while none is set are dropped.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.google.android.material.slider.RangeSlider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalSingleSliderViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyListConditionModalSingleSliderView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding = DataBindingUtil.inflate<MatchingPropertyListConditionModalSingleSliderViewBinding>(
        LayoutInflater.from(context),
        R.layout.matching_property_list_condition_modal_single_slider,
        this,
        true,
        SuumoBindingComponent()
    )

    private var onConditionChangeListener: OnConditionChangeListener? = null

    fun setActionListener(listener: OnConditionChangeListener) {
        onConditionChangeListener = listener
    }

    /**
     * Holds the chosen index as a Float, the slider's own value type.
     */
    data class SingleSliderItem(
        val maxIndex: Float,
    )

    /**
     * choicesSize becomes the slider's top value, e.g. 6f lets the thumb reach index 6.
     */
    data class SingleSliderSetUpItem(
        val choicesSize: Float,
        val bottomMinBotText: String,
        val bottomMediumText: String,
        val bottomMaxText: String,
    )

    interface OnConditionChangeListener {
        fun onValueChanged(maxIndex: Int)
    }

    /**
     * Each call adds one more change listener, so calling it twice makes each change get reported
     * twice.
     */
    fun setupSlider(sliderSetUpItem: SingleSliderSetUpItem) {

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
            RangeSlider.OnChangeListener { _, value, _ ->
                onValueChanged(maxIndex = value.toInt())
            }
        )
    }

    /**
     * The thumb's Float value was truncated toward zero before reaching here, e.g. 3.0 gives 3.
     * Changes are passed on whether the user or code made them, because the from-user flag is
     * ignored.
     */
    private fun onValueChanged(maxIndex: Int) {
        onConditionChangeListener?.onValueChanged(
            maxIndex = maxIndex
        )
    }

    /**
     * Mutable text for the slider's top label, empty until assigned.
     */
    data class SingleSliderLabelItem(
        var topMaxText: String = "",
    )
    companion object {
        /**
         * Constant index 0, exposed on the class for callers.
         */
        const val defaultIndex = 0
    }
}
