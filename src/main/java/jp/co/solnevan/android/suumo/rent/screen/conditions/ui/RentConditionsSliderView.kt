/*
 * Implements a single-thumb slider that chooses one of the labels, or a last extra position
 * meaning "指定なし". Setting labels writes the top captions and sets the slider range one past the
 * last label. selection holds a label index, with null for the extra position; the change listener
 * turns thumb moves into selection and notifies bindingListener.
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
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRentconditionsSliderviewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.data.Option

class RentConditionsSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        internal const val defaultIndex = 0
    }

    var bindingListener: InverseBindingListener? = null

    val binding: RentRentconditionsSliderviewBinding

    /**
     * With no labels, first() throws NoSuchElementException.
     */
    var labels: List<String> = listOf()
        set(value) {
            value.also {
                field = value
                binding.topTextViewTo.text = value.first()
                // Integer half of the size: four labels give index 2, three give index 1.
                binding.topTextViewCenter.text = value[value.size / 2]
                binding.topTextViewFrom.text = "指定なし"
                // One extra position past the last label: three labels give positions 0 to 3,
                // where 3 means no choice.
                binding.slider.valueTo = (value.indices).last.toFloat() + 1
                binding.slider.values = getValuesForSlider()
            }
        }

    /**
     * Null stands for the "指定なし" position; it starts at the first label.
     */
    var selection: Int? = defaultIndex
        set(value) {
            if (field != value) {
                field = value
                binding.slider.values = getValuesForSlider()
            }
        }

    private fun getValuesForSlider(): List<Float> {
        // A null selection puts the thumb at valueTo, the extra end position.
        return listOf(this.selection?.toFloat() ?: binding.slider.valueTo)
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.rent_rentconditions_sliderview,
            this,
            true,
            SuumoBindingComponent()
        )

        binding.bottomMidLabel.gravity = Gravity.CENTER
        binding.bottomMinLabel.visibility = View.GONE
        binding.bottomMaxLabel.visibility = View.GONE

        binding.slider.addOnChangeListener { _, value, _ ->
            // 末尾（指定なし）の位置は未選択として扱う
            selection = value.toInt().takeIf { it < labels.size }
            bindingListener?.onChange()
        }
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
        @BindingAdapter("sliderOptions")
        @JvmStatic
        fun bindLabels(view: RentConditionsSliderView, options: ArrayList<Option>) {
            view.labels = options.map {
                it.label
            }
        }
    }
}
