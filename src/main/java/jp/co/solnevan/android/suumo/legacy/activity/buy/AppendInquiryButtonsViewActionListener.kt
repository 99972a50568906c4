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
     * Like the inquiry-and-visit listener, this only records a section view under inquiryTag.
     */
    override fun onAction() {
        activity.trackSectionView(inquiryTag)
    }

}
