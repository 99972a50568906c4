/*
 * Custom FrameLayout that inflates the survey banner layout through data binding and starts out
 * gone. The layout's click listener forwards to whatever actionListener holds at click time.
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
import jp.co.solnevan.android.suumo.databinding.BuyInquiryFinishSurveyBannerBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener

/**
 * アンケートバナー
 */
class BuyInquiryFinishSurveyBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Set before init runs, so inflation uses this default; later assignments do not affect the
     * existing binding.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    @VisibleForTesting
    var binding: BuyInquiryFinishSurveyBannerBinding

    @JvmField
    var actionListener: ActionListener? = null

    init {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.ui_buy_buyinquiryfinish_survey_banner,
                this,
                true,
                dataBindingComponent
        )
        // The lambda reads actionListener on each click, so it can be assigned after construction;
        // while it is null, clicks do nothing.
        binding.setListener(InquiryConfirmClickListener({ actionListener?.onAction() }, 3))
        // GONE removes the banner from layout until a caller shows it.
        visibility = View.GONE
    }

    interface ActionListener {
        fun onAction()
    }
}
