package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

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
     * A click on a slot with no ButtonVariable does nothing. Otherwise the listener gets that
     * button's contentKey plus the shared ViewData tag.
     */
    fun bind(viewData: ViewData, listener: ActionListener) {
        binding.setViewData(viewData)
        binding.setOnFirstButtonClick {
            viewData.firstButton?.let { button -> listener.onAction(button.contentKey, viewData.tag) }
        }
        binding.setOnSecondButtonClick {
            viewData.secondButton?.let { button -> listener.onAction(button.contentKey, viewData.tag) }
        }
        binding.setOnThirdButtonClick {
            viewData.thirdButton?.let { button -> listener.onAction(button.contentKey, viewData.tag) }
        }
        binding.setOnFourthButtonClick {
            viewData.fourthButton?.let { button -> listener.onAction(button.contentKey, viewData.tag) }
        }
    }

    data class ViewData(
        val variables: List<ButtonVariable>,
        val tag: String
    ) {
        /**
         * getOrNull leaves missing slots null. For example, two variables fill the first two
         * slots, and anything past four is dropped.
         */
        val firstButton = variables.getOrNull(0)
        val secondButton = variables.getOrNull(1)
        val thirdButton = variables.getOrNull(2)
        val fourthButton = variables.getOrNull(3)
        /**
         * True for zero, one or two variables.
         */
        val isCompact = variables.size <= 2
    }

    interface ActionListener {
        fun onAction(name: String, value: String)
    }
}
