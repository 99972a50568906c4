/*
 * When invoked, calls requestInquiry(false) on the given activity's view model.
 */
package jp.co.solnevan.android.suumo.activity.buy

class RequestInquiryAction(val activity: KrPropertyDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.requestInquiry(false)
    }
}
