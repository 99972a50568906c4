package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentListMenuViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * Menu bar of the rent property list: the save-condition button and the search button. Clicks go
 * through [RentListMenuClickListener] (0 = save, 1 = search) to [actionListener], read at click
 * time, so a listener set later still applies and clicks without one are dropped.
 */
class RentListMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface ActionListener {
        fun onSaveClick()

        fun onSearchClick()
    }

    @JvmField
    var actionListener: ActionListener? = null

    val binding: RentListMenuViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.ui_rent_rentlistmenuview, this, true, SuumoBindingComponent()
    )

    init {
        binding.setClickListenerA(RentListMenuClickListener(this, 0))
        binding.setClickListenerB(RentListMenuClickListener(this, 1))
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    /**
     * Both the button and its label are toggled so the label also picks up its disabled look.
     */
    fun setConditionSaveEnabled(isEnabled: Boolean) {
        binding.saveConditionTextView.isEnabled = isEnabled
        (binding.saveConditionTextView.parent as? android.view.View)?.isEnabled = isEnabled
    }
}
