/*
 * Handles a tap in the rent gallery. Kind 0 sends the hankyo log and opens the inquiry with the
 * PHOTO content key. Any other kind sends a TapDetail beacon and opens the property detail. Both
 * use the propetyCd from the DTO passed in.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistRentGalleryViewModel

/**
 * マイリスト　賃貸ギャラリーのクリックイベント
 * kind: 0 = 問い合わせ, それ以外 = 物件詳細
 */
class MylistRentGalleryClickListener2(
    private val activity: MylistRentGalleryActivity,
    private val paramDto: MylistRentGalleryParamDto,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = activity.viewModel
        val propetyCd = paramDto.propetyCd
        when (kind) {
            0 -> {
                // The same "hankyo_gallery_photo" label goes to both the log call and openInquiry,
                // so the two strings must be changed together.
                viewModel.sendHankyoLog("hankyo_gallery_photo")
                viewModel.openInquiry(
                    propetyCd,
                    "hankyo_gallery_photo",
                    MylistRentGalleryViewModel.ContentKeyAndOther.PHOTO
                )
            }
            else -> {
                val data = BeaconData(viewModel.javaClass)
                // The bc value is read from the view model's own paramDto, not the listener's, and
                // this cast throws if that DTO has another type.
                data.addParam(Param("bc", (viewModel.paramDto as MylistRentGalleryParamDto).propetyCd))
                BkRepository.trackEventBeacon(viewModel.bkRepository, "TapDetail", data)
                viewModel.openPropertyDetail(propetyCd)
            }
        }
    }
}
