/*
 * Handles taps in the Ms gallery, choosing inquiry, visit or detail by kind. Logging and
 * navigation are left to the view model, which gets the project code from the DTO passed in.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * マイリスト Msギャラリーのクリックイベント
 * kind: 0 = 問い合わせ, 1 = 見学, それ以外 = 詳細
 */
class MylistWelneVikClickListener2(
    private val activity: MylistWelneVikActivity,
    private val paramDto: MylistWelneVikParamDto,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        val viewModel = activity.viewModel
        val projectCd = paramDto.projectCd
        when (kind) {
            0 -> {
                viewModel.logHankyoType("hankyo_gallery")
                viewModel.openInquiry(projectCd)
            }
            1 -> {
                // The visit branch logs with logKengaku under its own label before openVisit and
                // sends no beacon.
                viewModel.logKengaku("kengaku_gallery")
                viewModel.openVisit(projectCd)
            }
            else -> {
                val data = BeaconData(viewModel.javaClass)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "TapDetail", data)
                viewModel.openDetail(projectCd)
                // Only the detail branch finishes the activity, right after asking the view model
                // to open the detail.
                activity.finish()
            }
        }
    }
}
