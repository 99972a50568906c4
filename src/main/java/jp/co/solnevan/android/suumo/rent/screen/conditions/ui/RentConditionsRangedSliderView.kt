/*
 * Implements a two-thumb range slider for rent conditions, whose positions are one slot per label
 * plus an open "no limit" slot at each end. Setting labels rebuilds the slot list through
 * setValues, which writes the three top captions and resizes the slider. The selection holds label
 * positions (null meaning open-ended); it is turned into thumb positions by
 * getSelectionIndexForSlider, and thumb moves come back through the change listener, which
 * rewrites selection and then notifies bindingListener. Labels must be set before the slider
 * reflects a selection.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import com.google.android.material.slider.RangeSlider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRentconditionsSliderviewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.data.Option
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection
import kotlin.math.roundToInt

/**
 * 範囲を選択するSliderViewです。
 *
 * 両端に「下限なし」「上限なし」の選択肢を持ちます。
 */
class RentConditionsRangedSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        internal const val defaultIndex = 0
    }

    /**
     * Called after each slider change, once selection already holds the new range, so a two-way
     * binding reads the updated value.
     */
    var bindingListener: InverseBindingListener? = null

    val binding: RentRentconditionsSliderviewBinding

    /**
     * Each slider slot maps to one Value: None stands for an open end and gives a null index,
     * while Item gives the position of its label in labels.
     */
    sealed class Value {
        /**
         * 上限・下限を指定しない選択肢のとき
         */
        object None : Value() {
            override fun getMaxLabel(): String = "上限なし"
            override fun getMinLabel(): String = "下限なし"
            override fun getIndex(): Int? = null
        }

        data class Item(private val index: Int?, val label: String) : Value() {
            override fun getMaxLabel(): String = "${label}以下"
            override fun getMinLabel(): String = "${label}以上"
            override fun getIndex(): Int? = index
        }

        abstract fun getMinLabel(): String
        abstract fun getMaxLabel(): String
        abstract fun getIndex(): Int?
    }

    /**
     * Slots in slider order, with a None at both ends around one Item per label, so slot i holds
     * label i-1. Example: three labels give five slots, 0 to 4.
     */
    private var values: List<Value> = emptyList()

    var labels: List<String> = emptyList()
        set(value) {
            field = value
            // The field is assigned before setValues because setValues reads labels for the centre
            // caption.
            setValues(listOf<Value>(Value.None) + value.mapIndexed { index, label ->
                Value.Item(index, label)
            } + listOf(Value.None))
        }

    /**
     * 現在選択されている値
     *
     * UIの更新を行うので、 setter を呼ぶ時はUIスレッドから呼んでください。
     */
    var selection: RangedSelection = RangedSelection(null, null)
        set(value) {
            // Thumbs are only moved when the range really changes, so the change listener writing
            // back the same range does not push values to the slider again.
            if (field != value) {
                field = value
                binding.slider.values = getSelectionIndexForSlider().map {
                    it.toFloat()
                }
            }
        }

    private fun getSelectionIndexForSlider(): List<Int> {
        // An index found in no Item, or a null one, falls back to the end slots. Example with
        // three labels: RangedSelection(1, null) gives thumbs at slots 2 and 4.
        val minIndex = this.selection.min?.toInt()?.let { min ->
            values.indexOfFirst { min == it.getIndex() }.takeIf { it >= 0 } ?: 0
        } ?: 0
        val maxIndex = this.selection.max?.toInt()?.let { max ->
            values.indexOfFirst { max == it.getIndex() }.takeIf { it >= 0 } ?: values.indices.last
        } ?: values.indices.last
        return listOf(minIndex, maxIndex)
    }

    private fun setValues(values: List<Value>) {
        this.values = values
        with(values) {
            // The first Item's "以上" label is rewritten to "以下", so label "A" shows "A以下". With no
            // labels, first throws NoSuchElementException.
            binding.topTextViewTo.setText(first { it != Value.None }.getMinLabel().replace("以上", "以下"))
            // Rounded half the size, minus one: five labels give 2.5, which rounds up to 3, so
            // index 2; four labels give index 1.
            binding.topTextViewCenter.setText(labels[(labels.size.toDouble() / 2).roundToInt() - 1])
            binding.topTextViewFrom.setText(last { it != Value.None }.getMaxLabel().replace("以下", "以上"))

            binding.slider.apply {
                valueTo = values.indices.last.toFloat()
                this.values = getSelectionIndexForSlider().map {
                    it.toFloat()
                }
            }
        }
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.rent_rentconditions_sliderview,
            this,
            true,
            SuumoBindingComponent()
        )

        binding.bottomMidLabel.gravity = Gravity.END
        binding.bottomMinLabel.visibility = View.VISIBLE
        binding.bottomMaxLabel.visibility = View.VISIBLE

        // Each thumb's slot is read back through getIndex, so a thumb on slot 0 or on the last
        // slot yields null for that end.
        binding.slider.addOnChangeListener { slider, _, _ ->
            // Sliderの位置を選択値に反映する
            val (minIndex, maxIndex) = slider.values.map { it.toInt() }
            selection = RangedSelection(values[minIndex].getIndex(), values[maxIndex].getIndex())
            bindingListener?.onChange()
        }

        binding.slider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {
            }

            override fun onStopTrackingTouch(slider: RangeSlider) {
                // When both thumbs end on one slot, the thumb being dragged is moved one slot
                // outward, so min and max never share a label.
                if (slider.values.size == 2 && slider.values[0] == slider.values[1]) {
                    when (slider.focusedThumbIndex) {
                        0 -> {
                            // 最小値側ThumbIndexを編集中の時
                            slider.values = listOf(slider.values[0] - 1, slider.values[1])
                        }
                        else -> {
                            // 最大値側ThumbIndexを編集中の時
                            slider.values = listOf(slider.values[0], slider.values[1] + 1)
                        }
                    }
                }
            }
        })
    }

    /**
     * The slider's own saved state is not restored, so its position always comes from labels and
     * selection.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // NOTE: 子ViewのinstanceStateは復元せず、このView自身の分のみ扱います
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    object SliderViewBindingAdapter {
        /**
         * Fills labels from the "sliderOptions" attribute, keeping only each Option's label in
         * order.
         */
        @BindingAdapter("sliderOptions")
        @JvmStatic
        fun bindLabels(view: RentConditionsRangedSliderView, options: ArrayList<Option>) {
            view.labels = options.map {
                it.label
            }
        }
    }
}
