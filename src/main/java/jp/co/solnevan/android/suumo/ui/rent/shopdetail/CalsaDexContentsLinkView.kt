/*
 * Data-bound view that inflates its own layout at construction and hands an Availability, with one
 * flag per content kind, to that layout's binding through setAvailability.
 */
package jp.co.solnevan.android.suumo.ui.rent.shopdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import component.BindingComponent
import databinding.UixRentshopdetailcontentslinkviewBinding
import jp.co.solnevan.android.suumo.R

class CalsaDexContentsLinkView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(mContext, attrs) {
    lateinit var binding: UixRentshopdetailcontentslinkviewBinding

    /**
     * Initialised before the init block runs, since property initializers and init blocks execute
     * in declaration order, and the inflate call below depends on it.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent()

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.uix_rentshopdetailcontentslinkview,
            this,
            true,
            dataBindingComponent
        )
    }

    /**
     * A null value is passed straight to the binding variable, and the layout's binding
     * expressions decide what is then shown.
     */
    fun setAvailability(availability: Availability?) {
        binding.setAvailability(availability)
    }

    data class Availability(
        val appealPoint: Boolean,
        val publishedProperty: Boolean,
        val staffComment: Boolean,
    )

    interface ContentsLinkListener {
        fun onAppealPointClick()
        fun onPublishedPropertyClick()
        fun onStaffCommentClick()
        fun onOtherContentsClick()
    }
}
