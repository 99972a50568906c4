/*
 * Drives the rent photo gallery. initialize builds galleryItems from the param DTO's photos and
 * logs the page view together with whether room-layout photos exist. openRentDetail and
 * sendRentInquiry post navigation events that carry a param DTO and a BeaconFlowData holding the
 * stored prefecture code. sendRentInquiry first looks up a bookmark for the property and posts
 * nothing when none is found. sendHankyoLog sends a hankyo event tagged with the param DTO's
 * property code.
 */
package jp.co.solnevan.android.suumo.viewmodel.mylist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistRentGalleryActivity
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import l6.PreferenceConfig
import n9.Event
import p9.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory
import s8.MylistRepository
import w8.TransitionData

/**
 * 賃貸ギャラリーアクティビティのViewModel
 */
class MylistRentGalleryViewModel(
    application: Application,
    val mylistRepository: MylistRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig
) : BaseViewModel<MylistRentGalleryParamDto>(application) {

    // ギャラリー画像リストデータ
    var galleryItems = MutableLiveData<List<MylistRentGalleryActivity.GalleryItem>>()

    // ViewPagerカレントアイテム
    var photoIndex = MutableLiveData<Int>()

    // 詳細ボタンのイベント発行
    var rentDetailEvent: MutableLiveData<Event<TransitionData<RentDetailParamDto>>> = MutableLiveData()

    // 送客ボタンのイベント発行
    var rentInquiryEvent: MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>> = MutableLiveData()

    // 初回表示の判断フラグ
    var isFirstLoad = true

    /**
     * 反響ログ送信
     */
    fun sendHankyoLog(hankyoType: String) {
        // 賃貸ギャラリー
        val logData = BeaconData(MylistRentGalleryViewModel::class.java)
        // Both parameters are added in one call: bc holds the property code and hankyo_type holds
        // the given type.
        logData.addParams(
            listOf(
                Param("bc", getParamDto().propetyCd),
                Param("hankyo_type", hankyoType)
            )
        )
        bkRepository.trackEvent("Hankyo", logData, BkRepository.Target.BEACON)
    }

    override fun initialize(activity: BaseActivity?, args: MylistRentGalleryParamDto?) {
        super.initialize(activity, args)

        // GalleryItemリストデータ生成
        val items = mutableListOf<MylistRentGalleryActivity.GalleryItem>()
        // With no photos the list holds a single PhotoItem with an empty url and caption and no
        // MoreItem. Otherwise there is one PhotoItem per photo, in order, followed by one
        // MoreItem; for example, 3 photos give 4 items.
        if (getParamDto().photos.isNullOrEmpty()) {
            items.add(MylistRentGalleryActivity.PhotoItem("", ""))
        } else {
            getParamDto().photos.forEach { items.add(MylistRentGalleryActivity.PhotoItem(it.url, it.caption)) }
            items.add(MylistRentGalleryActivity.MoreItem())
        }
        galleryItems.value = items

        // ログ．間取り写真の有無を送信する
        val paramBc = Param("bc", getParamDto().propetyCd)
        // madori_exsits is "1" when at least one room-layout photo exists and "0" otherwise. This
        // value is sent through trackPage, not trackEvent.
        val exsits = if (getParamDto().roomLayoutPhotos.isEmpty()) "0" else "1"
        val paramUnits = Param("madori_exsits", exsits)
        val logData = BeaconData(MylistRentGalleryViewModel::class.java)
        logData.addParams(listOf(paramBc, paramUnits))
        bkRepository.trackPage(logData)
    }

    /**
     * 賃貸詳細モーダルへの遷移
     */
    fun openRentDetail(propertyCd: String) {
        val dto = RentDetailParamDto.of(propertyCd)
        val beaconData = BeaconFlowData()
        // The prefecture code is read from preferenceConfig at call time, not when the view model
        // was created.
        beaconData.prefectureCd = preferenceConfig.getPrefectureCd()
        rentDetailEvent.value = Event(TransitionData(dto, beaconData))
    }

    /**
     * 賃貸送客情報への遷移
     */
    fun sendRentInquiry(propertyCd: String, hankyoType: String, contentKey: ContentKeyAndOther) {
        val bookmarkDto = mylistRepository.findBookmark(1, propertyCd)
        // When findBookmark returns null, the method returns without posting rentInquiryEvent.
        if (bookmarkDto == null) {
            return
        }
        rentInquiryEvent.value = Event(TransitionData(
            RentInquiryInputParamDto().apply {
                propertyCds.add(propertyCd)
                // contentKey supplies both the content code and the otherRequest text; for VACANCY
                // that text is null.
                this.contentKey = contentKey.code
                otherRequest = contentKey.label
                this.hankyoType = hankyoType
            },
            BeaconFlowData().apply {
                // kissCd is built from a one-element list holding the bookmark that was found,
                // cast to ChintaiBookmarkDto.
                kissCd = BeaconParamFactory.createKissCd(listOf(bookmarkDto as ChintaiBookmarkDto))
                prefectureCd = preferenceConfig.getPrefectureCd()
            }
        ))
    }

    /**
     * ContentKey＋資料請求ボタン種別
     */
    enum class ContentKeyAndOther(val code: String, val label: String?) {
        /**
         * PHOTO pairs code 02 with a request label. VACANCY pairs code 01 with a null label, so
         * sendRentInquiry sets otherRequest to null for it.
         */
        PHOTO("02", "写真をもっと見たい"),
        VACANCY("01", null)
    }
}
