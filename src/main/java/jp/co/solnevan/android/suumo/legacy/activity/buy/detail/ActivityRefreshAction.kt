/*
 * Dispatches an inquiry-open request to the view model of whichever activity the mode names: 0 for
 * the shop detail activity, 1 for the concept activity, and any other value for the report
 * activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

class ActivityRefreshAction(
    val activity: BaseActivity,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        // The mode must match the activity's actual class, because each branch casts without
        // checking and a mismatch throws ClassCastException.
        when(mode) {
            0 -> (activity as BuyShopDetailActivity).mViewModel.openInquiry()
            1 -> (activity as KrPremiumArticleConceptActivity).viewModel.openInquiry()
            else -> (activity as KrPremiumArticleReportActivity).viewModel.openInquiry()
        }
    }
}
