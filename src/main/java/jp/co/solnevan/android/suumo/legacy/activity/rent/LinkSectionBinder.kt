/*
 * Binds the link section variable and attaches a ButtonClickListener to each of the three link
 * buttons. The first, second and third buttons get ids 8, 9 and 10.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

/**
 * 賃貸スーモ 物件詳細画面 - 各種リンクセクションのBinder
 */
internal class LinkSectionBinder(val activity: RentPropertyDetailActivity) :
        (RentPropertyDetailActivity.LinkSectionVariable) -> Unit {
    override fun invoke(variable: RentPropertyDetailActivity.LinkSectionVariable) {
        // Each call replaces the listeners set by earlier calls.
        activity.binding.setLinkSectionVariable(variable)

        activity.binding.firstLinkButton.setOnClickListener(
                ButtonClickListener(activity, 8))
        activity.binding.secondLinkButton.setOnClickListener(
                ButtonClickListener(activity, 9))
        activity.binding.thirdLinkButton.setOnClickListener(
                ButtonClickListener(activity, 10))
    }

}
