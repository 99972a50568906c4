/*
 * Custom LinearLayout that inflates a data-bound property summary layout into itself when
 * constructed and exposes the resulting binding; callers pass a PropertyVariable to setup, and the
 * layout's binding expressions read it.
 */
package jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.IxmeNexPropertyViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class IxmeNexPropertyView(
    mContext: Context,
    attrs: AttributeSet?
) : LinearLayout(mContext, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view;
     * SuumoBindingComponent supplies the binding adapters that layout uses.
     */
    val binding: IxmeNexPropertyViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.uix_rent_rentdetailphotopropertyview,
        this,
        true,
        SuumoBindingComponent()
    )

    fun setup(variable: PropertyVariable) {
        binding.propertyVariable = variable
    }

    data class PropertyVariable(
        var imageUrl: String?,
        var propertyName: String,
        var rent: String,
        var managementExpense: String,
        var deposit: String,
        var keyMoney: String,
        var roomLayoutAndOccupiedAreaAndFloor: String
    )
}
