/*
 * Shows a one-thumb slider for picking a maximum index, with three labels under it, and reports
 * user moves to an OnConditionChangeListener. setupSlider takes a SingleSliderSetUpItem and sets
 * the track top, the thumb position and the label texts, then attaches the change listener. The
 * condition listener is read at each change, so setActionListener can be called before or after
 * setup. SingleSliderLabelItem and SingleSliderItem are plain value holders.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsSingleSliderBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyConditionsSingleSliderView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val binding: MatchingPropertyConditionsSingleSliderBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.matching_property_conditions_single_slider,
            this,
            true,
            SuumoBindingComponent()
        )

    private var conditionChangeListener: OnConditionChangeListener? = null

    fun setActionListener(listener: OnConditionChangeListener) {
        conditionChangeListener = listener
    }

    fun setupSlider(sliderSetUpItem: SingleSliderSetUpItem) {
        binding.let {
            it.bottomMidLabel.text = sliderSetUpItem.titleLabel
            it.slider.run {
                // choicesSize becomes the track's top value, so with choicesSize 5 the thumb can
                // go up to 5.
                valueTo = sliderSetUpItem.choicesSize
                // The single-element list places exactly one thumb, at defaultMaxIndex.
                values = listOf(sliderSetUpItem.defaultMaxIndex)
                setMinSeparationValue(1F)
            }
            it.bottomMinLabel.text = sliderSetUpItem.bottomMinBotText
            it.bottomMidLabel.text = sliderSetUpItem.bottomMediumText
            it.bottomMaxLabel.text = sliderSetUpItem.bottomMaxText
            // Report the selected index when the user moves the thumb
            it.slider.addOnChangeListener { slider, _, fromUser ->
                if (fromUser) {
                    // toInt drops any fraction, so a thumb at 3.0 reports 3.
                    val value = slider.values[0].toInt()
                    conditionChangeListener?.onMaxIndexChanged(value)
                }
            }
        }
    }

    interface OnConditionChangeListener {
        fun onMaxIndexChanged(maxIndex: Int)
    }

    data class SingleSliderSetUpItem(
        val titleLabel: String,
        val choicesSize: Float,
        val defaultMaxIndex: Float,
        val bottomMinBotText: String,
        val bottomMediumText: String,
        val bottomMaxText: String
    )

    class SingleSliderLabelItem {
        var topMaxText: String = ""

        /**
         * Two items are equal exactly when topMaxText matches. hashCode uses the same field, so
         * equal items share a hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SingleSliderLabelItem) return false

            if (topMaxText != other.topMaxText) return false

            return true
        }

        override fun hashCode(): Int {
            return topMaxText.hashCode()
        }

        override fun toString(): String {
            return "SingleSliderLabelItem(topMaxText=$topMaxText)"
        }
    }

    data class SingleSliderItem(
        val maxIndex: Float
    )

    companion object {
        const val defaultIndex = 0
    }
}
