/*
 * Binds the visit button section variable and attaches ButtonClickListener ids 6 and 7 to the
 * first and second visit buttons. These replace any listeners set by earlier calls.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

/**
 * 賃貸スーモ 物件詳細画面 - 来店予約ボタン類のBinder
 */
internal class VisitButtonBinder(val activity: RentPropertyDetailActivity) :
        (RentPropertyDetailActivity.VisitButtonSectionVariable) -> Unit {

    override fun invoke(variable: RentPropertyDetailActivity.VisitButtonSectionVariable) {
        activity.binding.setVisitButtonSectionVariable(variable)

        activity.binding.firstVisitButton.setOnClickListener(
                ButtonClickListener(activity, 6))
        activity.binding.secondVisitButton.setOnClickListener(
                ButtonClickListener(activity, 7))
    }

}
