/*
 * Shows a two-thumb range slider over choice indexes, with three labels under it, and reports user
 * changes to an OnConditionChangeListener as an integer min/max pair. setupSlider configures the
 * track top, both thumbs and the label texts from a SliderSetUpItem, then attaches the change
 * listener. applySliderItem later moves the thumbs from code without notifying the listener.
 * SliderLabelItem and SliderItem are value holders; SliderItem carries only the max, and the min
 * is fixed at defaultIndex.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsSliderBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyConditionsSliderView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val binding: MatchingPropertyConditionsSliderBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.matching_property_conditions_slider,
            this,
            true,
            SuumoBindingComponent()
        )

    private var conditionChangeListener: OnConditionChangeListener? = null

    fun setActionListener(listener: OnConditionChangeListener) {
        conditionChangeListener = listener
    }

    fun setupSlider(sliderSetUpItem: SliderSetUpItem) {
        binding.let {
            it.bottomMinLabel.text = sliderSetUpItem.titleLabel
            it.slider.run {
                valueTo = sliderSetUpItem.choicesSize
                // The order is min, then max; the change listener's values[0] and values[1] rely
                // on this same order.
                values = listOf(sliderSetUpItem.defaultMinIndex, sliderSetUpItem.defaultMaxIndex)
                // Keeps the thumbs at least one index apart, so with the min at 2 the max can be
                // no lower than 3.
                setMinSeparationValue(1F)
            }
            it.bottomMinLabel.text = sliderSetUpItem.bottomMinBotText
            it.bottomMidLabel.text = sliderSetUpItem.bottomMediumText
            it.bottomMaxLabel.text = sliderSetUpItem.bottomMaxText
            // Report the selected range when the user moves a thumb
            it.slider.addOnChangeListener { slider, _, fromUser ->
                if (fromUser) {
                    // Both values are cut to Int, so thumbs at 1.0 and 4.0 report (1, 4).
                    val values = slider.values
                    conditionChangeListener?.onIndexRangeChanged(
                        (values[0]).toInt(),
                        (values[1]).toInt()
                    )
                }
            }
        }
    }

    /**
     * Resets the min thumb to defaultIndex (0) and sets only the max; for example, maxIndex 3.0
     * gives thumbs at 0.0 and 3.0.
     */
    fun applySliderItem(item: SliderItem) {
        binding.slider.values = listOf(defaultIndex.toFloat(), item.maxIndex)
    }

    interface OnConditionChangeListener {
        fun onIndexRangeChanged(minIndex: Int, maxIndex: Int)
    }

    data class SliderSetUpItem(
        val titleLabel: String,
        val choicesSize: Float,
        val defaultMinIndex: Float,
        val defaultMaxIndex: Float,
        val bottomMinBotText: String,
        val bottomMediumText: String,
        val bottomMaxText: String
    )

    class SliderLabelItem {
        var topMinText: String = ""
        var topMaxText: String = ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SliderLabelItem) return false

            if (topMinText != other.topMinText) return false
            if (topMaxText != other.topMaxText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = topMinText.hashCode()
            // Multiplying by 31 folds both fields into one hash, matching equals, which compares
            // both fields.
            result = 31 * result + topMaxText.hashCode()
            return result
        }

        override fun toString(): String {
            return "SliderLabelItem(topMinText=$topMinText, topMaxText=$topMaxText)"
        }

    }

    data class SliderItem(
        val maxIndex: Float
    ) {
        override fun toString(): String {
            return "SliderItem(minIndex=0.0, maxIndex=$maxIndex)"
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
