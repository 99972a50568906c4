/*
 * Hosts the rent karte display as a FrameLayout. Construction inflates the uix_rentkarteview
 * layout into this view through data binding with the SuumoBindingComponent, keeps the generated
 * binding, and wires the action button to a KrDetailClickListener given this view. Callers then
 * set the checkbox state through setSendKarteChecked.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentKarteViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KarteResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrDetailClickListener

/**
 * 賃貸カルテ詳細閲覧画面カルテ表示Viewクラス
 */
@OpenForTesting
class RentKarteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    data class KarteVariable(
        var isGone: Boolean,
        var data: KarteResponseDto?,
        var condition: String?,
        var property: String?,
        var propertyCds: List<*>
    )

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

    @VisibleForTesting
    lateinit var mBinding: RentKarteViewBinding
    /**
     * Declared above the init block so it is already set when inflation uses it, because property
     * initializers and init blocks run in source order.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    var listener: ActionListener? = null

    init {
        val layoutInflater =
            LayoutInflater.from(context)

        // Passing true attaches the inflated layout as this view's child, and the result is stored
        // in mBinding, so mBinding is set once construction ends.
        val binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.uix_rentkarteview,
                this,
                true,
                dataBindingComponent
            ) as RentKarteViewBinding

        this.mBinding = binding
        this.mBinding.actionButton.setOnClickListener(KrDetailClickListener(this, 16))
    }

    fun setSendKarteChecked(value: Boolean) {
        this.mBinding.sendKarteCheckBox.setChecked(value)
    }

    interface ActionListener {
        fun onAction()
    }
}
