/*
 * Shows up to four inquiry buttons from a data-bound layout inflated into this FrameLayout at
 * construction. bind hands ViewData to the binding and installs one click lambda per slot, each
 * forwarding that slot's title and contentKey to the given ActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class RentPropertyDetailInquiryButtonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: RentPropertyDetailInquiryButtonsViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.uix_rentpropertydetailinquirybuttonsview,
            this,
            true,
            SuumoBindingComponent())

    data class ButtonVariable(
            val title: String,
            @DrawableRes val image: Int,
            val contentKey: String
    ) {
        companion object
    }

    /**
     * Spreads the list over four fixed slots with getOrNull, so missing entries become null and
     * entries past the fourth are dropped; for a list of three, fourthVariable is null and
     * isCompact is false, while lists of zero to two are compact.
     */
    data class ViewData(val variables: List<ButtonVariable>, val tag: String) {
        val firstVariable: ButtonVariable? = variables.getOrNull(0)
        val secondVariable: ButtonVariable? = variables.getOrNull(1)
        val thirdVariable: ButtonVariable? = variables.getOrNull(2)
        val fourthVariable: ButtonVariable? = variables.getOrNull(3)
        val isCompact: Boolean = variables.size <= 2
    }

    interface ActionListener {
        fun onButtonClick(title: String, contentKey: String)
    }

    /**
     * Every slot gets a listener even when empty; a click on a slot whose variable is null does
     * nothing. Calling bind again replaces all four listeners.
     */
    fun bind(viewData: ViewData, listener: ActionListener) {
        binding.setViewData(viewData)
        binding.setFirstClickListener { viewData.firstVariable?.let { variable -> listener.onButtonClick(variable.title, variable.contentKey) } }
        binding.setSecondClickListener { viewData.secondVariable?.let { variable -> listener.onButtonClick(variable.title, variable.contentKey) } }
        binding.setThirdClickListener { viewData.thirdVariable?.let { variable -> listener.onButtonClick(variable.title, variable.contentKey) } }
        binding.setFourthClickListener { viewData.fourthVariable?.let { variable -> listener.onButtonClick(variable.title, variable.contentKey) } }
    }

    companion object {
        const val defaultValue = 0
    }
}
