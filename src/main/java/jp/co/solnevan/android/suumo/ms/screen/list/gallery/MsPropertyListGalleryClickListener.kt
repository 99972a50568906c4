/*
 * Routes a gallery button tap to the activity: it either closes the screen or asks the view model
 * to open visit booking, detail or inquiry, always passing isLast as false.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery

import android.view.View

// actionId: 0 = 戻る, 1 = 来場予約, 2 = 詳細, それ以外 = お問い合わせ
class MsPropertyListGalleryClickListener(
    private val activity: MsPropertyListGalleryActivity,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            1 -> {
                activity.viewModel.openVisit(false)
            }
            0 -> {
                activity.finish()
            }
            2 -> {
                activity.viewModel.openDetail(false)
            }
            else -> {
                activity.viewModel.openInquiry(false)
            }
        }
    }
}
