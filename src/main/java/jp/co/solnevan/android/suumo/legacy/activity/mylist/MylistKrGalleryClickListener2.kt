/*
 * Handles a tap in the Kr gallery: the kind fixed at construction chooses the inquiry or detail
 * branch, and the view model does the navigation using the project code from the DTO passed in.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * マイリスト Krギャラリーのクリックイベント
 * kind: 0 = 問い合わせ, それ以外 = 詳細
 */
class MylistKrGalleryClickListener2(
    private val activity: MylistKrGalleryActivity,
    private val paramDto: MylistKrGalleryParamDto,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = activity.viewModel
        val projectCd = paramDto.projectCd
        when (kind) {
            0 -> {
                viewModel.logHankyoClick("hankyo_gallery")
                viewModel.openInquiry(projectCd)
            }
            else -> {
                // The TapDetail beacon carries only the view model's class, not the project code,
                // and goes through sendEvent before openBuyDetail is called.
                val data = BeaconData(viewModel.javaClass)
                BkRepository.sendEvent(viewModel.bkRepository, "TapDetail", data)
                viewModel.openBuyDetail(projectCd)
            }
        }
    }
}
