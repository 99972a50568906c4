/*
 * Inflates a data-bound toggle layout into this view and forwards clicks on its busSwitch to an
 * optional ActionListener's onToggled. The listener is read on each click, so it can be set after
 * construction; with none set, clicks do nothing.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsToggleBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyConditionsToggleView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Declared before binding because property initializers run in order and the inflate call
     * reads this component.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    var binding: MatchingPropertyConditionsToggleBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.matching_property_conditions_toggle,
            this,
            true,
            dataBindingComponent
        )

    @JvmField var actionListener: ActionListener? = null

    init {
        binding.busSwitch.setOnClickListener { actionListener?.onToggled() }
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    interface ActionListener {
        fun onToggled()
    }
}
