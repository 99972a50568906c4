/*
 * Backs the property photo gallery screen. initialize turns the stored parameter into gallery
 * items and publishes them with the starting position, then sends a page-view beacon. When there
 * are photos, the items are the photos followed by one action item; when there are none, the list
 * holds a single blank photo. The other methods send event beacons or post one-shot transition
 * events to the detail or inquiry screens, and all of them read the parameter kept by the base
 * class, so initialize must run first.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto

import android.app.Application
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.KrGalleryActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.KrGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * 物件写真ギャラリー画面ViewModel
 */
@OpenForTesting
open class KrGalleryViewModel(
    application: Application,
    val bkRepository: BkRepository,
    preferenceConfig: PreferenceConfig
) : BaseViewModel<KrGalleryParamDto>(application) {

    // out側
    val photoItems = MutableLiveData<List<KrGalleryActivity.ItemVariable>>()
    /**
     * Only type "010" posts here; every other type posts to otherDetailEvent with otherwise
     * identical data.
     */
    val buyDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val otherDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val inquiryEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()

    /**
     * Starting page index, copied from the parameter during initialize.
     */
    val position = MutableLiveData<Int>()

    var firstLoad = true    // 最初の画像読み込み完了まで true

    /**
     * Beacon送信
     *
     */
    fun sendHankyoBeacon(hankyoType: String) {
        // BeaconData is given the runtime class, so a subclass reports under its own class rather
        // than under KrGalleryViewModel.
        val beaconData = BeaconData(this::class.java)
        SharedHelpers.addBeaconParam("hankyo_type", hankyoType, beaconData)
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    /**
     * Beacon送信
     *
     */
    fun sendImpCaptionBeacon() {
        val beaconData = BeaconData(this::class.java)
        // paramDto is the parameter stored by initialize, so calling this earlier has no project
        // code to read.
        beaconData.addParam(Param("nc", paramDto.projectCd))
        bkRepository.trackEventBeacon("ImpCaption", beaconData)
    }

    /**
     * ギャラリー画像リスト読み込み
     *
     * @param activity activity.
     * @param param param dto.
     */
    override fun initialize(activity: BaseActivity?, param: KrGalleryParamDto?) {
        // Everything below reads the param stored by the first initialize, not the argument.
        super.initialize(activity, param)

        // 表示アイテムを作成
        val itemList = arrayListOf<KrGalleryActivity.ItemVariable>()
        // With a null or empty photo list the items are one placeholder whose url, category and
        // caption are all empty, with no action item, so the published list is never empty.
        if (paramDto.photos.isNullOrEmpty()) {
            itemList += KrGalleryActivity.PhotoItemVariable("", "", "")
        } else {
            for (photo in paramDto.photos!!) {
                itemList += KrGalleryActivity.PhotoItemVariable(
                    photo.url,
                    photo.category,
                    photo.caption
                )
            }
            // アクション挿入
            val note = if (!paramDto.canInquiry) {
                null
            } else {
                // The note exists only when inquiry is allowed; it is an HTML string resource
                // parsed in legacy mode.
                HtmlCompat.fromHtml(
                    getViewModelString(
                        R.string.label_mylist_mylistgallerypageradapter_page_item_action_buy_note2
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            // The action item always follows every photo; for example, 3 photos give 4 items.
            itemList += KrGalleryActivity.ActionItemVariable().apply {
                // 資料請求ボタン非活性制御
                actionText = note
                // The button is hidden exactly when inquiry is not allowed, which is also the case
                // where the note is null.
                inquiryButtonGone = !paramDto.canInquiry
            }
        }
        // LiveData.setValue must be called on the main thread, so initialize has to run there.
        photoItems.setValue(itemList)

        position.setValue(paramDto.position)

        // 間取り図の有無
        val isMadoriExsits = paramDto.type != "020" &&
                paramDto.type != "030" &&
                paramDto.getRoomLayoutPhotoDto().isEmpty().not()

        // Beacon送信
        val beaconData = BeaconData(this::class.java)
        // madori_exsits is "1" only when the type is neither "020" nor "030" and at least one room
        // layout photo exists. For example, type "010" with one layout photo gives "1", while type
        // "020" always gives "0".
        beaconData.addParams(
            listOf(
                Param("nc", paramDto.projectCd),
                Param(
                    "madori_exsits",
                    if (isMadoriExsits) {
                        "1"
                    } else {
                        "0"
                    }
                )
            )
        )
        // The page-view beacon is sent on every initialize call, so initializing again sends it
        // again.
        bkRepository.trackPvBeacon(beaconData)
    }

    /**
     * 詳細画面に遷移する.
     *
     * @param projectCd 事業CD.
     */
    fun openBuyDetail(projectCd: String) {
        // 詳細画面へ遷移
        val type = paramDto.type
        // fromMylist is set to true no matter which screen opened the gallery.
        val dto = BuyDetailParamDto().apply {
            this.fromMylist = true
            this.type = type
            this.projectCd = projectCd
        }
        // Both branches build the same flow data from the same type; the only difference is which
        // LiveData receives the event, and observers use that to choose the screen to open.
        if (type == "010") {
            // マンションの場合
            val beaconFlowData = BeaconFlowData().apply {
                this.pageType = type
                this.screenId = BeaconUtil.normalizeCategoryCode(type)
            }
            buyDetailEvent.setValue(Event(TransitionData(dto, beaconFlowData)))
        } else {
            // マンション以外の場合
            val beaconFlowData = BeaconFlowData().apply {
                this.pageType = type
                this.screenId = BeaconUtil.normalizeCategoryCode(type)
            }
            otherDetailEvent.setValue(Event(TransitionData(dto, beaconFlowData)))
        }
    }

    /**
     * 資料DL・資料請求画面に遷移する.
     *
     * @param projectCd 資料請求する物件の事業CD.
     */
    fun openBuyInquiry(projectCd: String) {
        // 資料請求処理
        val dto = BuyInquiryInputParamDto().apply {
            // The inquiry parameter takes a list, which here holds only the one project code
            // passed in.
            this.projectCds = listOf(projectCd)
        }
        val beaconFlowData = BeaconFlowData().apply {
            // Only the screen id is set here, unlike the detail flows, which also set pageType.
            this.screenId = BeaconUtil.normalizeCategoryCode(paramDto.type)
        }
        SharedHelpers.sendTransitionEvent(TransitionData(dto, beaconFlowData), inquiryEvent)
    }
}
