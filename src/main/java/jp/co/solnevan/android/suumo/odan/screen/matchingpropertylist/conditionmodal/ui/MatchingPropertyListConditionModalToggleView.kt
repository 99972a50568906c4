/*
 * Inflates a toggle layout into this LinearLayout and turns its clicks into onToggle calls on
 * whichever ActionListener is set when the click happens.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalToggleViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyListConditionModalToggleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Declared before init, so it is ready when inflation reads it; init reads it only once, so
     * replacing it later does not change the existing binding.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    var binding: MatchingPropertyListConditionModalToggleViewBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.matching_property_list_condition_modal_toggle,
            this,
            true,
            dataBindingComponent
        )
        // The lambda reads actionListener on each click instead of capturing it, so a listener set
        // after construction still receives clicks.
        binding.setClickListener { actionListener?.onToggle() }
    }

    interface ActionListener {
        fun onToggle()
    }
    /**
     * Its null initializer runs after the init block above, which does no harm because the click
     * lambda reads it only after construction.
     */
    @JvmField var actionListener: ActionListener? = null

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }
}
