/*
 * Invoking this callable calls onActionConfirmed on the given activity's mViewModel.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

class OnCreateViewModelAction(val activity: BuyShopDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.onActionConfirmed()
    }
}
