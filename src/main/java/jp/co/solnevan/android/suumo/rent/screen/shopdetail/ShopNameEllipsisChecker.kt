/*
 * Checks whether the shop title fits in three lines. If it does not, it signals false on
 * loadedLiveData; if it does, it republishes the top section with its final flag set to true.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.TopSectionVariable

class ShopNameEllipsisChecker(private val activity: CalsaDexActivity) : Runnable {

    override fun run() {
        // タイトルが3行を超える場合はfalseを通知して終了
        if (activity.binding.titleText.lineCount > 3) {
            activity.viewModel.loadedLiveData.setValue(false)
            return
        }

        // 3行以内の場合は最後のフラグをtrueにした値を再設定する
        val data = activity.viewModel.infoSectionLiveData.getValue().let {
            it as TopSectionVariable.Variable?
        }?.run {
            TopSectionVariable.Variable(
                shopName,
                catchTitle,
                catchDesc,
                isFeaturePictsGone,
                shopAddress,
                access,
                businessHours,
                regularHoliday,
                isThumbnailGone,
                isMapButtonGone,
                true
            )
        }
        activity.viewModel.infoSectionLiveData.setValue(data)
    }

}
