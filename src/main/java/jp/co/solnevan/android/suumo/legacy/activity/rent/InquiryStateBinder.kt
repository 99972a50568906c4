/*
 * Reacts to a change in inquiry validity by refreshing the inquiry form, enabling or disabling the
 * rent button, updating the inquiry buttons and storing whether the form has input.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

/**
 * 賃貸スーモ 物件詳細画面 - 問い合わせ状態のViewModelデータバインディング
 */
internal class InquiryStateBinder(val activity: RentPropertyDetailActivity) : (Boolean?) -> Unit {
    /**
     * A null isValid throws at the button step unless rentButtonView is null, because the safe
     * call then skips evaluating its argument.
     */
    override fun invoke(isValid: Boolean?) {
        // 問い合わせフォームの状態を更新
        activity.inquiryFormView?.viewModel?.update()
        // ボタンの有効状態を反映
        activity.rentButtonView?.setEnabled(isValid!!)
        activity.updateInquiryButtons()
        // 問い合わせフォームの入力状態をViewModelに保持
        activity.viewModel.isInquiryFormValid =
                activity.inquiryFormView?.viewModel?.hasInput() ?: false
    }
}
