/*
 * Provides the rent list menu bar, inflated through data binding, and passes save and change taps
 * to an optional ActionListener. Callers switch the save label between its saved and unsaved
 * strings and enable or disable the save control.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import component.BindingComponent
import jp.co.solnevan.android.suumo.R
import databinding.RentListMenuViewBinding

class RentListMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * When this is null, taps are dropped because the safe calls below do nothing.
     */
    var actionListener: ActionListener? = null
    private val mBinding: RentListMenuViewBinding

    interface ActionListener {
        fun onConditionSaveClick()
        fun onConditionChangeClick()
    }


    /**
     * This is initialized before the init block runs, since initializers run in source order, so
     * inflate gets a ready component.
     */
    private var dataBindingComponent: BindingComponent = BindingComponent()

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.ui_rent_rentlistmenuview, this, true, dataBindingComponent)
        // Each lambda reads actionListener at tap time, so the listener can be set or replaced
        // after construction.
        mBinding.setConditionSaveClickListener { actionListener?.onConditionSaveClick() }
        mBinding.setConditionChangeClickListener { actionListener?.onConditionChangeClick() }
    }

    fun updateSaveButtonText(isSaved: Boolean) {
        mBinding.conditionSaveTextView.text = if (isSaved)
            context.getString(R.string.label_ui_rent_rentlistmenuview_condition_saved_button)
        else
            context.getString(R.string.label_ui_rent_rentlistmenuview_condition_save_button)
    }

    /**
     * Both the layout and its text view are toggled, so the label's enabled look stays in step
     * with the clickable area.
     */
    fun setConditionSaveEnabled(isEnabled: Boolean) {
        mBinding.conditionSaveLayout.isEnabled = isEnabled
        mBinding.conditionSaveTextView.isEnabled = isEnabled
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
