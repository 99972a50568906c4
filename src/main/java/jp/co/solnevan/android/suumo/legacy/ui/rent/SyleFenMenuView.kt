/*
 * A menu view that inflates its layout with the app's binding component and passes three button
 * taps to an optional ActionListener. It also lets the caller turn the condition-save button and
 * its label on or off together.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.SyleFenMenuViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class SyleFenMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    private val binding: SyleFenMenuViewBinding
    /**
     * Read only when a tap happens, so it can be set any time after construction. While it is
     * null, taps do nothing.
     */
    var actionListener: ActionListener? = null

    init {
        val bindingComponent = SuumoBindingComponent()
        // Passing true as attachToParent adds the inflated layout directly as a child of this
        // FrameLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.ui_rent_rentlistmapmenuview, this, true, bindingComponent
        )

        with(binding) {
            setOnClickFirstAction(View.OnClickListener { actionListener?.onFirstAction() })
            setOnClickSecondAction(View.OnClickListener { actionListener?.onSecondAction() })
            setOnClickThirdAction(View.OnClickListener { actionListener?.onThirdAction() })
        }
    }

    /**
     * Enables or disables the button and its label together, so their enabled states stay in step.
     */
    fun setConditionSaveEnabled(enable: Boolean) {
        binding.conditionSaveButton.isEnabled = enable
        binding.conditionSaveLabel.isEnabled = enable
    }

    interface ActionListener {
        fun onFirstAction()
        fun onSecondAction()
        fun onThirdAction()
    }
}
