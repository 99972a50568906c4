/*
 * Inflates a data-bound layout into this LinearLayout and offers a single setter that pushes an
 * Availability value into the binding, where the layout's expressions read it.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexContentsLinkViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class CalsaDexContentsLinkView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {

    @VisibleForTesting
    var binding: CalsaDexContentsLinkViewBinding
    /**
     * This is initialized before the init block runs because Kotlin runs property initializers and
     * init blocks in declaration order. The inflate call below relies on it being set.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    interface ActionListener

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // returned binding wraps it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.uix_rentshopdetailcontentslinkview,
            this, true, dataBindingComponent
        )
    }

    fun setAvailability(availability: Availability?) {
        // A null value is passed to the binding unchanged.
        binding.availability = availability
    }


    data class Availability(
        val appealPoint: Boolean,
        val publishedProperty: Boolean,
        val staffComment: Boolean
    )
}
