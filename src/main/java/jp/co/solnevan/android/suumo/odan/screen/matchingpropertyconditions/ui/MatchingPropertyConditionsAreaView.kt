/*
 * Hosts an inflated data-bound layout and forwards its click to an optional ActionListener.
 * Construction inflates the layout into this view, then wires the binding's click listener. The
 * listener can be supplied later, through setActionListener or the field, because it is looked up
 * on every click; with none set, a click does nothing.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyConditionsAreaView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Must stay declared before binding, because Kotlin runs property initializers in order and
     * binding's inflate call reads this component.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    var binding: MatchingPropertyConditionsAreaViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.matching_property_conditions_area,
            this,
            true,
            dataBindingComponent
        )

    @JvmField var actionListener: ActionListener? = null

    init {
        binding.setClickListener(View.OnClickListener { actionListener?.onActionRequested() })
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    interface ActionListener {
        fun onActionRequested()
    }
}
