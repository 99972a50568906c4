/*
 * Custom FrameLayout that inflates the message layout into itself through data binding and starts
 * hidden; callers reach the content through the binding and must make the view visible themselves.
 */
package jp.co.solnevan.android.suumo.kr.screen.buyinquiryfinish

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyInquiryFinishMessageBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * メッセージを表示する要素。
 */
class BuyInquiryFinishMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Initialized before the init block runs, so inflation uses this default; assigning another
     * component later does not rebind the already inflated layout.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    @VisibleForTesting
    var binding: BuyInquiryFinishMessageBinding

    init {
        binding =
            DataBindingUtil.inflate<BuyInquiryFinishMessageBinding>(
                LayoutInflater.from(context),
                R.layout.ui_buy_buyinquiryfinish_message_view,
                this,
                true,
                dataBindingComponent
            )
        // INVISIBLE hides the view while keeping its layout space.
        visibility = View.INVISIBLE
    }

}
