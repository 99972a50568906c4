package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPresetAppealInquiryButtonView

/**
 * 問い合わせボタンアクションリスナ
 */
internal class AppendInquiryButtonsViewActionListener(
    private val activity: KrPropertyDetailActivity,
    private val inquiryTag: String,
) : KrPropertyDetailPresetAppealInquiryButtonView.ActionListener {

    /**
     * Opens the inquiry as the top section's preset appeal inquiry button does.
     */
    override fun onAction() {
        activity.viewModel.sendHankyoContentLog()
    }

}
