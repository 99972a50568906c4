/*
 * Shows a two-thumb range slider over a list of labels, framed by a leading and a trailing
 * Value.None slot that stand for no lower and no upper bound. It keeps the slider and a
 * RangedSelection of option indices in step in both directions. Setting labels rebuilds the slot
 * list, the bottom labels and the slider range, and setting selection moves the thumbs. User drags
 * rebuild selection and notify changeListener. setMraParameters fills and places an
 * estimated-amount label, and the init block inflates the binding before assigning labels, because
 * the labels setter uses binding.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.SparseArray
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import com.google.android.material.slider.RangeSlider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.OdanConditionsRangedSliderViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.OdanConditionsOptions
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection
import kotlin.math.roundToInt

class OdanConditionsRangedSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding: OdanConditionsRangedSliderViewBinding

    /**
     * ラベル表示用の文字列の配列を指定する
     */
    var labels: List<String> = listOf()
        set(value) {
            // field is set first because setValues reads labels for the middle label. With three
            // labels the slots are None, three Items with indices 0 to 2, and None, so the slider
            // runs from 0 to 4.
            field = value
            setValues(
                listOf(Value.None) +
                    value.mapIndexed { index, label -> Value.Item(label, index) } +
                    listOf(Value.None)
            )
        }

    /**
     * 選択範囲
     */
    var selection: RangedSelection = RangedSelection(
        min = null,
        max = null
    )
        set(value) {
            // The guard stops an unchanged selection from resetting the thumbs, since user drags
            // assign selection while the slider already shows it.
            if (value == field) {
                return
            }
            field = value
            binding.rangeSlider.values = getSelectionIndexForSlider().map { it.toFloat() }
        }

    /**
     * Turns option indices into slider slots. A null min maps to slot 0 and a null max to the last
     * slot, both None ends. Otherwise each Item sits one slot right of its index, so min 2 becomes
     * slot 3, and an index matching no Item gives -1 from indexOfFirst.
     */
    private fun getSelectionIndexForSlider(): List<Int> {
        return listOf(
            selection.min?.let {
                values.indexOfFirst { it.index == selection.min }
            } ?: DEFAULT_INDEX,
            selection.max?.let {
                values.indexOfFirst { it.index == selection.max }
            } ?: values.indices.last,
        )
    }

    // region label
    private var values: List<Value> = emptyList()

    /**
     * 選択範囲の変更の通知先
     */
    var changeListener: InverseBindingListener? = null

    private fun setValues(values: List<Value>) {
        this.values = values
        // bottom text
        with(binding) {
            // first and last skip the None ends, so these read the outer Items; an empty label
            // list makes first throw NoSuchElementException.
            bottomMinLabel.text = values.first { it != Value.None }.displayLabel + "未満"
            // roundToInt rounds halves up, so 21 labels give round(10.5) - 1 = 10 and 4 labels
            // give round(2.0) - 1 = 1.
            bottomMidLabel.text = labels[(labels.size / 2.0).roundToInt() - 1]
            bottomMaxLabel.text = values.last { it != Value.None }.label.replace("円","")+"以上"
            // x axis
            rangeSlider.valueTo = values.indices.last.toFloat()
            // The thumbs are reapplied after valueTo changes so they map onto the new slot list.
            rangeSlider.values = getSelectionIndexForSlider().map { it.toFloat() }
        }
    }
    // endregion

    // region state保存
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Only this view's own state is frozen and thawed; child views such as the slider and the
        // edit text skip the hierarchy's save and restore.
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }
    // endregion

    fun setEditTextSelectionTail(){
        with(binding.valueEditText) {
            setSelection(text?.length ?: 0)
        }
    }

    /**
     * showError drives the showAmount binding variable and swaps the input background between the
     * error and normal drawables.
     */
    fun setMraInputError(showError: Boolean) {
        binding.showAmount = showError
        binding.sliderValue = if (showError) {
            R.drawable.shape_odan_matching_condition_price_mra_input_error_layout
        } else {
            R.drawable.shape_odan_matching_condition_price_mra_input_layout
        }
    }

    fun setMraParameters(estimatedAmount: Int, inputText: String, selection: RangedSelection) {
        with(binding) {

            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(context.getString(R.string.label_matching_condition_price_amount_available_text))

            val green = ForegroundColorSpan(ContextCompat.getColor(context, R.color.gl_green6))
            val greenStart = stringBuilder.length
            val scale = RelativeSizeSpan(1.2f)
            val scaleStart = stringBuilder.length
            val bold = StyleSpan(Typeface.BOLD)
            val boldStart = stringBuilder.length


            // 12000 gives manValue 1, so "1億", and a remainder of 2000, so "1億2000". 10000 gives
            // "1億" with an empty remainder, and 0 gives empty text.
            val manValue = estimatedAmount / 10000
            val decimalString = if (manValue > 0) "$manValue" + "億" else ""
            val oman = estimatedAmount - manValue * 10000
            val restString = if (oman > 0) "$oman" else ""


            stringBuilder.append("$decimalString" + restString)

            // All three spans start where the amount begins and end at the current length. With an
            // exclusive end, the unit and suffix appended next stay unstyled.
            stringBuilder.setSpan(bold, boldStart, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(scale, scaleStart, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(green, greenStart, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The unit follows the remainder: 10000 gets " 円" and 12000 gets " 万円". Then 500 adds
            // "未満" and 12000 adds "以上", so 12000 reads "1億2000 万円以上".
            stringBuilder.append(
                when (estimatedAmount % 10000) {
                    0 ->  " 円"
                    else -> " 万円"
                }
            )
            stringBuilder.append(
                when (estimatedAmount) {
                    500 -> "未満"
                    12000 -> "以上"
                    else -> ""
                }
            )


            amountTextView.text = SpannedString(stringBuilder)

            // Horizontal position of the amount label, following the selected upper bound
            val triplePercent = selection.max?.let {
                if (it != 0) {
                    (it + 1) * 0.04761905f - 0.025f
                } else {
                    0.04761905f
                }
            } ?: 1.0f

            val constraintSet = ConstraintSet()
            // The bias is applied only when rootLayout's parent is a ConstraintLayout; otherwise
            // positioning is skipped.
            val customSliderLayout = rootLayout.parent as? ConstraintLayout
            customSliderLayout?.let {
                constraintSet.apply {
                    clone(customSliderLayout)
                    setHorizontalBias(rootLayout.id, triplePercent)
                    applyTo(customSliderLayout)
                }
            }

            // "3000.0" becomes "3000", while other decimals such as "3000.5" stay. setText also
            // fires any text watchers on this field.
            val changeString = inputText.removeSuffix(".0")
            valueEditText.setText(changeString)
            with(valueEditText) {
                typeface = if (text?.isBlank() == false) {
                    Typeface.DEFAULT_BOLD
                } else Typeface.DEFAULT
            }
            // Each call shows the amount area and clears the error look.
            setShowAmountAvailable(true)
            setMraInputError(false)
        }
    }

    fun setShowAmountAvailable(value: Boolean) {
        binding.showSpaces = value
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.odan_conditions_sliderview,
            this,
            true,
            SuumoBindingComponent()
        )
        binding.topTextViewFrom.gravity = Gravity.END
        binding.topTextViewCenter.isVisible = true
        binding.topTextViewTo.isVisible = true
        with(binding.rangeSlider) {
            // Programmatic value changes are ignored, so only drags rebuild selection. Rounded
            // thumb positions pick slots, and a None slot yields a null bound.
            addOnChangeListener { slider, _, fromUser ->
                if (!fromUser) return@addOnChangeListener
                val (start, end) = slider.values.map { it.roundToInt() }
                val items = this@OdanConditionsRangedSliderView.values
                this@OdanConditionsRangedSliderView.selection =
                    RangedSelection(min = items[start].index, max = items[end].index)
                changeListener?.onChange()
            }
            addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {
                    /** no-op **/
                }

                // Keep the two thumbs apart when they are released on the same value
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    // When both thumbs are released on the same slot, the focused thumb steps one
                    // slot away. With both at 5, thumb 0 focused gives 4 and 5, and thumb 1
                    // focused gives 5 and 6. This assignment is not from the user, so the change
                    // listener skips it and the selection is rebuilt and reported here instead.
                    if (slider.values.size == 2 && slider.values[0] == slider.values[1]) {
                        if (slider.focusedThumbIndex == 0) {
                            slider.values = listOf(slider.values[0] - 1, slider.values[1])
                        } else {
                            slider.values = listOf(slider.values[0], slider.values[1] + 1)
                        }
                        val (start, end) = slider.values.map { it.roundToInt() }
                        val items = this@OdanConditionsRangedSliderView.values
                        this@OdanConditionsRangedSliderView.selection =
                            RangedSelection(min = items[start].index, max = items[end].index)
                        changeListener?.onChange()
                    }
                }
            })
        }

        // Assigning labels here runs setValues, so it must come after the binding is inflated.
        labels = OdanConditionsOptions.options.map { option ->
            option.label
        }
        setShowAmountAvailable(false)
        setMraInputError(false)
    }

    sealed class Value {
        /**
         * An Item shows the same text as its label and its display label.
         */
        data class Item(override val label: String, override val index: Int?) : Value() {
            override val displayLabel: String
                get() = label
        }

        /**
         * A null index means a None slot leaves that bound empty in the selection.
         */
        object None : Value() {
            override val label: String
                get() = "上限なし"
            override val index: Int?
                get() = null
            override val displayLabel: String
                get() = "下限なし"
        }

        abstract val label: String
        abstract val displayLabel: String
        abstract val index: Int?
    }

    object SliderViewBindingAdapter
}
