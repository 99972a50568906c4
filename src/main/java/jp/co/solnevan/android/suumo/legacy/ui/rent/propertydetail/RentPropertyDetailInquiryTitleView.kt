/*
 * Inflates a data-bound title layout into this FrameLayout during construction and exposes its
 * binding.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail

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

@OpenForTesting
class RentPropertyDetailInquiryTitleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    lateinit var binding: RentPropertyDetailInquiryTitleViewBinding

    /**
     * Must stay declared above the init block: property initializers and init run in order, so
     * moving it below would pass null to inflate. Assigning it later does not re-inflate the
     * layout.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    init {
        this.binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.uix_rentpropertydetailinquirytitleview,
                this,
                true,
                dataBindingComponent
        )
    }
}
