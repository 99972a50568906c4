/*
 * Sets up the data for the mylist rent gallery screen. setupGallery calls the base initialize with
 * the parameter DTO, builds the item list the activity observes, and sends a page-view beacon.
 * openPropertyDetail and openInquiry each publish an Event-wrapped TransitionData on their own
 * LiveData. The BeaconFlowData in each takes its searchType from the stored "prefecture_cd"
 * preference. The initialize override throws on every call, so setupGallery is the only entry
 * point.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto

/**
 * マイリスト賃貸ギャラリーViewModel
 */
@OpenForTesting
open class MylistRentGalleryViewModel(
    application: Application,
    val mylistRepository: MylistRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig
) : BaseViewModel<MylistRentGalleryParamDto>(application) {

    /**
     * Holds one PhotoItemVariable per photo followed by one RentActionItemVariable, or a single
     * placeholder photo when there are none.
     */
    val photosLiveData = MutableLiveData<List<Any>>()
    val stateLiveData = MutableLiveData<Any>()
    /**
     * Transition requests to the rent detail screen, set by openPropertyDetail.
     */
    val detailEventLiveData = MutableLiveData<Event<Any>>()
    /**
     * Transition requests to the inquiry input screen, set by openInquiry only when the property
     * has a bookmark.
     */
    val contactEventLiveData = MutableLiveData<Event<Any>>()
    /**
     * Called when a new photo list arrives: arms the once-per-load "GalleryPageLast" beacon
     * (isFirst, which the activity clears after sending it).
     */
    fun notifyImagesLoaded() {
        isFirst = true
    }

    /** Page the gallery jumps to (the room-layout button sets the first room-layout photo). */
    val selectedPhotoIndex = MutableLiveData<Int>()
    /**
     * Starts true, so the first load also arms the beacon before notifyImagesLoaded is ever
     * called.
     */
    var isFirst = true

    /**
     * 反響種別
     */
    enum class ContentKeyAndOther(val contentKey: String, val other: String?) {
        /**
         * PHOTO also passes a fixed request text as otherRequest; VACANCY passes null.
         */
        PHOTO("02", "写真をもっと見たい"),
        VACANCY("01", null),
    }

    /**
     * インスタンスがスクリーンで初めてロードされ、表示される前に呼び出されます。
     * WARN: このメソッドは、代わりにsetupGalleryを使用してください。
     */
    final override fun initialize(activity: BaseActivity?, parcelable: MylistRentGalleryParamDto?) = throw NullPointerException()

    /**
     * 反響ログ送信
     */
    @Suppress("unused")
    fun sendHankyoLog(hankyoType: String) {
        val data = BeaconData(javaClass)
        // The bc parameter is the property code from the DTO.
        data.addParams(listOf(Param("bc", paramDto.propetyCd), Param("hankyo_type", hankyoType)))
        BkRepository.trackEventBeacon(bkRepository, "Hankyo", data)
    }

    /**
     * インスタンスがスクリーンで初めてロードされ、表示される前に呼び出されます。
     */
    fun setupGallery(activity: MylistRentGalleryActivity, dto: MylistRentGalleryParamDto) {
        // This calls the base initialize directly, because this class's own initialize is final
        // and throws.
        super.initialize(activity, dto)

        val list = mutableListOf<Any>()
        val photos = paramDto.photos
        // A null or empty list yields only a placeholder with an empty url and caption, and no
        // action item. For example, three photos give four items.
        if (photos != null && !photos.isEmpty()) {
            photos.forEach {
                list.add(
                    MylistRentGalleryActivity.PhotoItemVariable(
                        it.url,
                        it.caption
                    )
                )
            }
            list.add(MylistRentGalleryActivity.RentActionItemVariable())
        } else {
            list.add(MylistRentGalleryActivity.PhotoItemVariable("", ""))
        }
        // 写真リストを流す
        photosLiveData.setValue(list)

        // 画像ギャラリーのPV計測
        val data = BeaconData(javaClass)
        // madori_exsits is "1" when there is at least one room-layout photo and "0" otherwise. The
        // key is sent with the spelling shown.
        data.addParams(
            listOf(
                Param("bc", paramDto.propetyCd),
                Param("madori_exsits", if (paramDto.roomLayoutPhotos.isEmpty()) "0" else "1")
            )
        )
        // Sent once for each setupGallery call.
        BkRepository.trackPvBeacon(bkRepository, data)
    }

    /**
     * 画像ギャラリーから物件詳細への遷移
     */
    fun openPropertyDetail(propertyCd: String) {
        // 賃貸詳細に遷移
        detailEventLiveData.setValue(
            Event(
                TransitionData(
                    RentDetailParamDto.fromPropertyCd(propertyCd),
                    BeaconFlowData().apply {
                        // Falls back to an empty string when the preference is unset.
                        searchType = preferenceConfig.getString("prefecture_cd", "")
                    })
            )
        )
    }

    /**
     * 賃貸 反響が発生した際に呼び出す
     */
    fun openInquiry(propertyCd: String, hankyoType: String, contentKey: ContentKeyAndOther) {
        // マイリストからこの物件のブックマークを取得し、なければ何もしない
        val send = mylistRepository.findBookmark(1, propertyCd) ?: return
        // Only reached when findBookmark, called with 1 and this property code, returns non-null.
        // The same code fills both propertyCds and jukoTopPropertyCds.
        contactEventLiveData.setValue(
            Event(
                TransitionData(
                    RentInquiryInputParamDto(
                        propertyCds = listOf(propertyCd),
                        jukoTopPropertyCds = listOf(propertyCd),
                        contentKey = contentKey.contentKey,
                        otherRequest = contentKey.other,
                        hankyoType = hankyoType
                    ),
                    BeaconFlowData().apply {
                        // Casts the bookmark found above and builds the kiss parameter from a
                        // one-element list.
                        kissParam = BeaconUtil.buildKissParamFromBookmarks(listOf(send as ChintaiBookmarkDto))
                        searchType = preferenceConfig.getString("prefecture_cd", "")
                    }
                )
            )
        )
    }
}
