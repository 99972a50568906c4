/*
 * Reports advance-inquiry button clicks: a click with a usable content key yields one log key,
 * which is used for both a click log and a content log.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailInquiryButtonsView

/**
 * 予約検討セクションのビューアクションなど
 */
class AdvanceInquiryActionListener(
        private val activity: RentPropertyDetailActivity
) : RentPropertyDetailInquiryButtonsView.ActionListener
{
    override fun onButtonClick(buttonTag: String, contentKey: String?)
    {
        // Null or blank keys skip logging entirely, which is why the !! below cannot throw.
        if(contentKey.isNullOrBlank().not())
        {
            activity.viewModel.createLogKey(buttonTag, contentKey!!)
            .let()
            {
                activity.viewModel.sendClickLog(it, activity.balloonVariableIndex)
                activity.viewModel.sendContentLog(it, contentKey)
            }
        }
    }
}
