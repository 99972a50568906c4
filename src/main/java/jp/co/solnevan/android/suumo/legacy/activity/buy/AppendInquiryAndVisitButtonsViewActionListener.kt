package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPresetAppealInquiryButtonView

/**
 * 問い合わせ・見学ボタンアクションリスナ
 */
internal class AppendInquiryAndVisitButtonsViewActionListener(
    private val activity: KrPropertyDetailActivity,
    private val inquiryTag: String,
) : KrPropertyDetailPresetAppealInquiryButtonView.ActionListener {

    /**
     * Only records a section view under inquiryTag. This action does nothing else.
     */
    override fun onAction() {
        activity.trackSectionView(inquiryTag)
    }

}
