/*
 * Inflates the inquiry title layout into this FrameLayout as soon as the view is built, binding it
 * through a SuumoBindingComponent. It also holds a value class that picks one of two appeal
 * strings from a view mode.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailInquiryTitleViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 賃貸物件詳細の問合せタイトル表示用のView。
 * @see R.layout.uix_rentpropertydetailinquirytitleview
 */
@OpenForTesting
class RentPropertyDetailInquiryTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * This must stay declared above binding: property initializers run in order, so the inflate
     * below reads it. Assigning a new component later does not change the binding that was already
     * inflated.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    /**
     * Passing true attaches the inflated layout to this view as its child.
     */
    var binding: RentPropertyDetailInquiryTitleViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uix_rentpropertydetailinquirytitleview, this, true, dataBindingComponent) as RentPropertyDetailInquiryTitleViewBinding

    data class InquiryTitleVariable private constructor(val appeal: String) {
        /**
         * Only viewMode 2 selects the noinput string. Any other value, such as 0 or 1, selects the
         * 1minutes string.
         */
        constructor(viewMode: Int, context: Context) : this(
            if (viewMode == 2) {
                context.getString(R.string.label_uix_rentinquiryballoonbuttonview_balloon_noinput)
            } else {
                context.getString(R.string.label_uix_rentinquiryballoonbuttonview_balloon_1minutes)
            }
        )
    }

}
