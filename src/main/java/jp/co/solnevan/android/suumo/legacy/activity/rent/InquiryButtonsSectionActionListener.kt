/*
 * Logs taps in the final inquiry buttons section: inquiry taps send click and content logs under
 * one log key, and phone taps send tel logs.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailVerticalInquiryButtonsView

/**
 * 最終問い合わせボタンセクションのビューアクションなど
 */
class InquiryButtonsSectionActionListener(
        private val activity: RentPropertyDetailActivity
) : RentPropertyDetailVerticalInquiryButtonsView.ActionListener
{
    override fun onInquiryClick(buttonTag: String, contentKey: String)
    {
        activity.viewModel.createLogKey(buttonTag, contentKey)
        .let()
        {
            // The balloon index is null here, whereas the advance-inquiry listener passes the
            // activity's balloon index.
            activity.viewModel.sendClickLog(it, null)
            activity.viewModel.sendContentLog(it, contentKey)
        }
    }

    // Unknown tags map to null and send nothing; for a known tag, the first value goes to the tel
    // click log and the second to the tel content log, e.g. tagBasicUnderInquiry sends tel_basic
    // then telBasicInfo.
    override fun onTelClick(buttonTag: String)
    {
        (when(buttonTag)
        {
            // 特徴
            "tagFeatureUnderInquiry" -> Pair("tel_room", "telFeature")
            // 周辺情報セクション
            "tagSurroundingUnderInquiry" -> Pair("tel_around", "telSurroundings")
            // 物件詳細
            "tagBasicUnderInquiry" -> Pair("tel_basic", "telBasicInfo")
            else -> null
        })
        ?.also()
        {
            activity.viewModel.sendTelClickLog(it.first)
            activity.viewModel.sendTelContentLog(it.second)
        }
    }
}
