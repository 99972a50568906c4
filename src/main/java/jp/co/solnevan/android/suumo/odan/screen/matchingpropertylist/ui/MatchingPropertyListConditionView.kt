/*
 * A LinearLayout that inflates a data-bound layout into itself, shows a type text and an area
 * condition text, and forwards clicks from the binding's click listener to one ActionListener
 * callback. The binding is created during construction, so setText and setOnConditionClickListener
 * can be called as soon as the view exists.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyListConditionView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    interface ActionListener {

        fun onConditionClick()

    }

    /**
     * This is initialised before binding because Kotlin runs property initialisers in declaration
     * order. The inflate call below reads it once, so assigning a new component later has no
     * effect on the binding that is already inflated.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    private val binding =
        DataBindingUtil.inflate<MatchingPropertyListConditionViewBinding>(
            LayoutInflater.from(context),
            R.layout.ui_matchingpropertylist_conditionview,
            this,
            true,
            dataBindingComponent
        )

    fun setOnConditionClickListener(listener: ActionListener) {
        // Each call replaces the previous listener. The wrapper ignores the clicked View and only
        // calls onConditionClick.
        binding.clickListener = View.OnClickListener { listener.onConditionClick() }
    }

    fun setText(typeText: String?, conditionText: String?) {
        binding.typeConditionTextView.setText(typeText)
        binding.areaConditionTextView.setText(conditionText)
    }

}
