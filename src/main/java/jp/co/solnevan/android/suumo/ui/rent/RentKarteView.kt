/*
 * Hosts the rent karte panel, inflating its layout through data binding with a custom binding
 * component. A tap anywhere on the send row flips the check box, while setSendKarteChecked sets it
 * to a given value. KarteVariable bundles response data, condition, property and property codes
 * with an isGone flag, and that flag is set by whichever constructor is used.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import component.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.KarteResponseDto
import databinding.RentKarteViewBinding

class RentKarteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * isGone is not passed by callers of the secondary constructors: it is false when data is
     * supplied and true for the empty form.
     */
    data  class KarteVariable(
    var isGone: Boolean ,
    var data: KarteResponseDto?,
    var condition: String?,
    var property: String?,
    var propertyCds: List<String>
) {
    constructor(data: KarteResponseDto?, condition: String?, property:String?, propertyCds: List<String>) :
            this(false, data, condition, property, propertyCds)

    /**
     * The empty form gives isGone true, null data and strings, and an empty code list, so no field
     * is null where a list is expected.
     */
    constructor() :
            this(true, null, null, null,emptyList())
}


    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * This is declared above the init block, so it is already set when inflate receives it,
     * because Kotlin runs initializers in source order.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent()
    lateinit var mBinding: RentKarteViewBinding
    var listener: Listener? = null

    interface Listener {
    }


    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.uix_rentkarteview, this, true,
                dataBindingComponent)

        // The check box is flipped from its current state on each tap, so two taps return it to
        // where it started.
        mBinding.sendKarteLayout.setOnClickListener {
            mBinding.sendKarteCheckBox.isChecked = !mBinding.sendKarteCheckBox.isChecked
        }
    }

    fun setSendKarteChecked(checked : Boolean) {
        mBinding.sendKarteCheckBox.isChecked = checked
    }
}
