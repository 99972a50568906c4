/*
 * Builds a vertical list of titled checkbox sections from header/label pairs and exposes the
 * checked positions of each section as a two-way data-binding attribute. Setting titleWithLabels
 * rebuilds every child view and gives each checks view the current inverse-binding listener. It
 * also applies any checked indices that arrived before sections existed. Because of this,
 * checkedIndices may be set before or after titleWithLabels. The nested binding adapter object
 * wires the change listener and reads the current values back for binding.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsChecksView
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsSectionTitleView

class RentOtherConditionsSectionsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var titleWithLabels: List<Pair<String, List<String>>> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            // Each pair becomes a title view followed by its checks view, and the order follows
            // the input list.
            val sections = field.map { (header, labels) ->
                val headerView = RentConditionsSectionTitleView(context).apply { title = header }
                val checksView = RentConditionsChecksView(context).apply {
                    this.labels = labels
                    this.listener = this@RentOtherConditionsSectionsView.listener
                }
                headerView to checksView
            }
            // These checks views are what the listener, getter and applyCheckedIndices act on, so
            // they must be replaced on every rebuild.
            sectionChecks = sections.map { it.second }
            for ((header, checks) in sections) {
                addView(header)
                addView(checks)
            }
            // Indices set before the sections existed are applied now.
            pendingCheckedIndices?.let {
                applyCheckedIndices(it)
                pendingCheckedIndices = null
            }
        }

    private var listener: InverseBindingListener? = null
        set(value) {
            field = value
            // Only sections that already exist are updated here. Sections built later take the
            // listener in the titleWithLabels setter.
            sectionChecks.forEach { it.listener = value }
        }

    fun applyCheckedIndices(checkedIndices: List<List<Int>>) {
        // zip stops at the shorter list, so extra lists or extra sections are left untouched. For
        // example, 3 sections and 2 lists update only the first two sections.
        sectionChecks.zip(checkedIndices).forEach { (view, values) ->
            view.checkedIndices = values
        }
    }

    var checkedIndices: List<List<Int>>
        get() = sectionChecks.map { it.checkedIndices }
        set(value) {
            // Equal values return early, so a value that binding pushes back from the views does
            // not reassign every section.
            if (checkedIndices == value) return
            if (sectionChecks.isEmpty()) {
                // The value is kept and applied once titleWithLabels creates the sections.
                pendingCheckedIndices = value
                return
            }
            applyCheckedIndices(value)
        }

    private var pendingCheckedIndices: List<List<Int>>? = null
    private var sectionChecks: List<RentConditionsChecksView> = emptyList()

    init {
        orientation = VERTICAL
    }

    object SectionViewBindingAdapter {
        @JvmStatic
        @BindingAdapter("checkedIndicesAttrChanged")
        fun setListener(view: RentOtherConditionsSectionsView, listener: InverseBindingListener?) {
            view.listener = listener
        }

        @JvmStatic
        @InverseBindingAdapter(attribute = "checkedIndices")
        fun getCheckedIndices(view: RentOtherConditionsSectionsView): List<List<Int>> {
            return view.checkedIndices
        }
    }

}
