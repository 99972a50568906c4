/*
 * Turns the photo list of an MsPhotoParamDto into gallery items and logs a page view.
 * loadPhotoItems stores the dto through the base class, maps each photo to a PhotoItemVariable,
 * publishes the list, then sends a beacon with the dto's nc.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto

@OpenForTesting
open class MsPriceListGalleryViewModel(
    application: Application, private val bkRepository: BkRepository
) : BaseViewModel<MsPhotoParamDto>(application) {

    //物件写真一覧LiveData
    val itemsLiveData = MutableLiveData<List<MsPriceListGalleryActivity.ItemVariable>>()

    /**
     * Calling this override always throws, so loadPhotoItems reaches the base version through
     * super instead.
     */
    override fun initialize(activity: BaseActivity?, parcelable: MsPhotoParamDto?) {
        throw NullPointerException()
    }

    //物件写真一覧読み込みを行う。
    fun loadPhotoItems(activity: BaseActivity?, dto: MsPhotoParamDto) {
        super.initialize(activity, dto)

        // 物件写真情報から物件写真一覧用のリストを取得
        val list = paramDto.msPhotoDtos.map{
            // A null photo entry still yields an item, just with a null imageUrl, so the list
            // keeps the photos' count and order.
            MsPriceListGalleryActivity.PhotoItemVariable().apply {
                imageUrl = it?.url
            }
        }
        //物件写真一覧LiveDataに引き渡す。
        itemsLiveData.setValue(list)
        // ＢＫログ
        bkRepository.trackPvBeacon(BeaconData(javaClass).apply { addParam(NcParam(paramDto.nc)) })
    }
}
