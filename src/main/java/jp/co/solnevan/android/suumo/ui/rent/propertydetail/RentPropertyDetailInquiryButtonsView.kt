/*
 * Wraps a data-bound layout with up to four inquiry buttons in a FrameLayout and sends each
 * button's clicks to one InquiryListener. The layout is inflated once in the constructor. Callers
 * then call bind, which sets the ViewData and gives each button its own click handler; every
 * handler gets the same listener and ViewData plus its own integer argument. ViewData splits its
 * list into the positional slots first to fourth, which are null where the list runs out, and
 * flags lists of two or fewer entries. Two ViewData are equal when their variables and tag match.
 */
package jp.co.solnevan.android.suumo.ui.rent.propertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import bindingcomponent.BindingComponent
import clickcallback.RentCityRegionClickListener
import clickcallback.ReportClickCallback
import clickhandler.BindingClickListener
import clicklistener.HankyoClickListener
import databinding.RentPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.R

/**
 * 賃貸物件詳細 問い合わせボタンView
 */
class RentPropertyDetailInquiryButtonsView : FrameLayout {

    constructor(context: Context) : this(context, null)

    /**
     * The one-argument constructor delegates here, so inflation runs exactly once on either path,
     * and the val binding is always assigned before bind can be called.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.uix_rentpropertydetailinquirybuttonsview, this, true, BindingComponent())
    }

    fun bind(viewData: ViewData, listener: InquiryListener) {
        binding.setViewData(viewData)
        binding.setOnFirstButtonClick(BindingClickListener(listener, viewData, 12))
        binding.setOnSecondButtonClick(ReportClickCallback(listener, viewData, 8))

        binding.setOnThirdButtonClick(RentCityRegionClickListener(listener, viewData, 10))
        binding.setOnFourthButtonClick(HankyoClickListener(listener, viewData, 11))
    }

    interface InquiryListener {
        fun onInquiry(inquiryServerUrl: String, cookie: String?)
    }

    val binding: RentPropertyDetailInquiryButtonsViewBinding

    data class ButtonVariable(
        val title: String,
        val image: Int,
        val contentKey: String
    )

    class ViewData(
        val variables: List<ButtonVariable>,
        val tag: String
    ) {
        /**
         * getOrNull returns null rather than throwing past the end, so a three-item list gives a
         * null fourth.
         */
        val first = variables.getOrNull(0)
        val second = variables.getOrNull(1)
        val third = variables.getOrNull(2)
        val fourth = variables.getOrNull(3)
        /**
         * True for zero, one or two entries; for example, a list of 3 gives false.
         */
        val hasFewVariables = variables.size <= 2

        /**
         * Only variables and tag are compared; the slot fields and hasFewVariables are derived
         * from variables, so they add nothing.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewData) return false

            if (variables != other.variables) return false
            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            var result = variables.hashCode()
            result = 31 * result + tag.hashCode()
            return result
        }

        override fun toString(): String {
            return "ViewData(variables=$variables, tag=$tag)"
        }
    }
}
