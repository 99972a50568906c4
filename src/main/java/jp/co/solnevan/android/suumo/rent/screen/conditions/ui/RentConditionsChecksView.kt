/*
 * Shows option labels as checkboxes in a two-column grid and marks checked indices with a green
 * background. checkedIndices is exposed to two-way data binding through the nested adapter object.
 * A click on a row is forwarded through ClickDispatchListener with its index and label. The view
 * never changes checkedIndices itself, so the checkboxes are refreshed only when labels or
 * checkedIndices are set.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.ui

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentConditionsCheckboxBinding
import jp.co.solnevan.android.suumo.databinding.RentRentconditionsChecksviewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.rent.data.Option


import calvizo.core.util.DisplayUtil

class RentConditionsChecksView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding = DataBindingUtil.inflate<RentRentconditionsChecksviewBinding>(
    LayoutInflater.from(context),
    R.layout.rent_rentconditions_checksview,
    this,
    true,
    SuumoBindingComponent()
  )
  /**
   * Stored by the checkTypeAttrChanged binding adapter.
   */
  var listener: InverseBindingListener? = null

  /**
   * Each assignment rebuilds every checkbox binding and the whole grid, then reapplies the current
   * checkedIndices.
   */
  var labels: List<String> = listOf()
    set(value) {
      field = value
      checkboxes = value.withIndex()
        .map { (index, label) ->
          DataBindingUtil.inflate<RentConditionsCheckboxBinding>(
            LayoutInflater.from(context),
            R.layout.fragmentx_rent_conditions_checkbox_listitem,
            null,
            false,
            SuumoBindingComponent()
          ).apply {
            checkBox.text = label
            // The constant 24 and the (index, label) pair are passed to ClickDispatchListener as
            // given.
            root.setOnClickListener(ClickDispatchListener(24, this@RentConditionsChecksView, index to label))
          }
        }

      // Clears the previous rows so rows from an earlier labels value don't remain.
      binding.checkListLayout.removeAllViews()
      // Groups cells into rows of two. Example: 5 labels give rows [0,1], [2,3], [4], and each row
      // is followed by a 1dp-tall spacer.
      checkboxes.chunked(2)
          .map { pairs ->
            val dividerLine = Space(context).apply {
              // A 1dp-wide gap that separates the two cells of a row.
              layoutParams = LinearLayout.LayoutParams(DisplayUtil.dpToPx(1, context), LinearLayout.LayoutParams.MATCH_PARENT)
            }
            val dividerSpace = Space(context).apply {
              layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(1, context))
            }
            listOf(pairs.map { it.root }
                .run {
                  LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    // forEach and size refer to the row's list of cell roots from run, not to the
                    // LinearLayout.
                    forEach { container ->
                      container.layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                      )
                      addView(container)
                    }
                    // Inserted at index 1, so it sits between the two cells, or after the only
                    // cell.
                    addView(dividerLine, 1)
                    // A weight-1 empty Space fills the missing second column, so a lone item keeps
                    // half the width.
                    if(size == 1) {
                      // アイテムが1つの場合は何もないViewを追加する
                      addView(Space(context).apply{
                        layoutParams = LinearLayout.LayoutParams(
                          0,
                          LinearLayout.LayoutParams.MATCH_PARENT,
                          1f
                        )
                      })
                    }
                  }
                }, dividerSpace)
          }
          .flatten()
          .forEach { binding.checkListLayout.addView(it) }
      // New checkboxes start unchecked, so they are synced with the existing checkedIndices.
      refreshCheckStates()
    }
  /**
   * Each checkbox is checked, with a gl_green2 background, when its index is in checkedIndices,
   * and is otherwise white. Indices beyond the label count have no effect.
   */
  private fun refreshCheckStates() {
    checkboxes.withIndex()
      .forEach { (index, checkbox) ->
        val isChecked = checkedIndices.contains(index)
        checkbox.checkBox.isChecked = checkedIndices.contains(index)
        val color = ContextCompat.getColor(context, if (isChecked) {
          R.color.gl_green2
        } else {
          R.color.white
        })
        checkbox.root.setBackgroundColor(color)
      }
  }

  private var checkboxes: List<RentConditionsCheckboxBinding> = listOf()
  var checkedIndices: List<Int> = listOf()
    set(value) {
      // An equal list skips the refresh.
      if (field == value) {
        return
      }
      field = value
      refreshCheckStates()
    }

  /**
   * Saves only this view's own state. The child checkboxes don't save or restore theirs, so after
   * a restore they follow checkedIndices.
   */
  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
    dispatchFreezeSelfOnly(container)
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    dispatchThawSelfOnly(container)
  }

  /**
   * Data-binding adapters for labelOptions, checkTypeAttrChanged and the two-way checkedIndicesInt
   * attribute.
   */
  object ChecksViewBindingAdapter {
    @JvmStatic
    @BindingAdapter("labelOptions")
    fun setLabelOptions(view: RentConditionsChecksView, labels: ArrayList<Option>) {
      // Only the label of each Option is shown. The index in this list is the index used in
      // checkedIndices.
      view.labels = labels.map(Option::label)
    }

    @JvmStatic
    @BindingAdapter(value = ["checkTypeAttrChanged"], requireAll = false)
    fun setChangeListener(view: RentConditionsChecksView, listener: InverseBindingListener) {
      view.listener = listener
    }

    @JvmStatic
    @BindingAdapter("checkedIndicesInt")
    fun setCheckedIndices2(view: RentConditionsChecksView, value: List<Int>?) {
      // A null binding value clears all checks.
      view.checkedIndices = value ?: emptyList()
    }

    @InverseBindingAdapter(attribute = "checkedIndicesInt")
    @JvmStatic
    fun getCheckedIndices2(view: RentConditionsChecksView): List<Int> = view.checkedIndices
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
