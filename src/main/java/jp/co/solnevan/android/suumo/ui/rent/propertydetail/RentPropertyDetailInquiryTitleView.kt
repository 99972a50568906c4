/*
 * Hosts a data-bound title layout that is inflated into this FrameLayout at construction and
 * exposes the generated binding so callers can fill it.
 */
package jp.co.solnevan.android.suumo.ui.rent.propertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import bindingcomponent.BindingComponent
import databinding.RentPropertyDetailInquiryTitleViewBinding
import jp.co.solnevan.android.suumo.R

class RentPropertyDetailInquiryTitleView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        // dataBindingComponent already holds its default here, because property initializers run
        // before a secondary constructor body; assigning it later does not change this binding.
        val binding: RentPropertyDetailInquiryTitleViewBinding = DataBindingUtil.inflate(inflater, R.layout.uix_rentpropertydetailinquirytitleview, this, true, dataBindingComponent)
        this.binding = binding
    }

    lateinit var binding: RentPropertyDetailInquiryTitleViewBinding

    var dataBindingComponent: DataBindingComponent = BindingComponent()
}
