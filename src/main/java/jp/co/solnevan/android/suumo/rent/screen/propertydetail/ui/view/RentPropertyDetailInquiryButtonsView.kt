/*
 * Shows up to four inquiry buttons from a data-binding layout and reports clicks to an
 * ActionListener. bind gives the layout a ViewData and one InquiryButtonClickListener per slot,
 * each built with the same listener and ViewData and its slot index, 0 to 3. ViewData turns a list
 * of ButtonVariables into four nullable slots plus a compact flag.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import app.rentdetail.inquiry.InquiryButtonClickListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class RentPropertyDetailInquiryButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    data class ButtonVariable(
        val title: String,
        @DrawableRes val image: Int,


        val contentKey: String
    ) {
        companion object
    }

    private val binding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.uix_rentpropertydetailinquirybuttonsview, this, true, SuumoBindingComponent()
    ) as RentPropertyDetailInquiryButtonsViewBinding

    /**
     * A click on a slot reports the shared ViewData tag and that button's contentKey, which is null
     * for a slot with no ButtonVariable.
     */
    fun bind(viewData: ViewData, listener: ActionListener) {
        binding.setViewData(viewData)
        binding.setFirstListener(InquiryButtonClickListener(listener, viewData, 0))
        binding.setSecondListener(InquiryButtonClickListener(listener, viewData, 1))
        binding.setThirdListener(InquiryButtonClickListener(listener, viewData, 2))
        binding.setFourthListener(InquiryButtonClickListener(listener, viewData, 3))
    }

    data class ViewData(
        val variables: List<ButtonVariable>,
        val tag: String
    ) {
        /**
         * getOrNull leaves slots empty when the list is short, e.g. two variables give null third
         * and fourth buttons; variables past the fourth are never exposed.
         */
        val firstButton = variables.getOrNull(0)
        val secondButton = variables.getOrNull(1)
        val thirdButton = variables.getOrNull(2)
        val fourthButton = variables.getOrNull(3)
        /**
         * True for zero, one or two variables, false for three or more; like the slots, it is
         * computed once when ViewData is built.
         */
        val isCompact = variables.size <= 2
    }

    interface ActionListener {
        fun onAction(tag: String, contentKey: String?)
    }

    companion object {
        @JvmField
        val noBackgroundRes = 0
    }
}
