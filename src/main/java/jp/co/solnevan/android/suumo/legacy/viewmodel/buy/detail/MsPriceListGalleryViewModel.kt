/*
 * Sets up the price-list gallery screen: setup turns the photo DTOs in the screen parameter into
 * gallery items for photoItemsLiveData, then sends a page log tagged with the parameter's nc
 * value.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail

import android.app.Application

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsPriceListGalleryActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * 価格表ギャラリー画面のViewModel。
 */
@OpenForTesting
open class MsPriceListGalleryViewModel(
    application: Application,
    private val bkRepository: BkRepository
) : BaseViewModel<MsPhotoParamDto>(application) {

    val photoItemsLiveData: MutableLiveData<List<MsPriceListGalleryActivity.PhotoItemVariable>?> =
        MutableLiveData()

    override fun setup(activity: BaseActivity?, paramDto: MsPhotoParamDto) {
        super.setup(activity, paramDto)

        // Each photo becomes one item holding only its URL, in the same order; an empty list gives
        // an empty list, and a null msPhotoDtos skips the mapping, so the LiveData is set to null,
        // which its nullable type allows.
        photoItemsLiveData.setValue(
            (getParamDto().msPhotoDtos)?.map { dto ->
                MsPriceListGalleryActivity.PhotoItemVariable().apply {
                    imageUrl = dto.url
                }
            }
        )

        // BKログの送信
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(NcParam(getParamDto().nc))
        bkRepository.sendLog(beaconData)
    }
}
