/*
 * Handles taps in the favorites-screen gallery pager, and the action code chooses the effect.
 * Action 0 toggles the footer, 1 logs a hankyo click and opens the inquiry, and any other value
 * tracks a TapDetailLast beacon and opens the buy detail. Both navigations take the project code
 * from the action listener's paramDto, not from the tapped page.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

/**
 * お気に入り画面の新築・中古（KR）ギャラリー共通クリックリスナー
 */
class MylistKrGalleryClickListener(
    val adapter: MylistKrGalleryPagerAdapter,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> adapter.actionListener.toggleFooter()
            1 -> {
                val activity = adapter.actionListener.activity
                val viewModel = activity.viewModel
                val projectCd = adapter.actionListener.paramDto.projectCd
                viewModel.logHankyoClick("hankyo_gallery_last")
                viewModel.openInquiry(projectCd)
            }
            else -> {
                val activity = adapter.actionListener.activity
                val viewModel = activity.viewModel
                val projectCd = adapter.actionListener.paramDto.projectCd
                val beaconData = BeaconData(viewModel::class.java)
                viewModel.bkRepository.trackEventBeacon("TapDetailLast", beaconData)
                viewModel.openBuyDetail(projectCd)
            }
        }
    }
}
