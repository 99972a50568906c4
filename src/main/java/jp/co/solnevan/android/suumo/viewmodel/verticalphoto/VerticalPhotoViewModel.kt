/*
 * Backs a vertical photo gallery for one favourited project, treated as MS or KR according to
 * paramDto.isMs. On ON_CREATE it prefetches the photo URLs one after another with Picasso, then
 * publishes the photo items followed by one action note item, wrapping the work in loadingState
 * true and false, and records a page view. The navigation methods turn paramDto into parameter
 * DTOs for the detail, inquiry and visit screens and pass them to the matching LiveData as
 * one-shot Events, with beacon flow data where the target takes it. The page view and both logging
 * methods get their title and page code from createBeaconData.
 */
package jp.co.solnevan.android.suumo.viewmodel.verticalphoto

import android.app.Application
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import base.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import com.google.gson.internal.j_2
import com.squareup.picasso.Picasso
import config.PreferenceConfig
import extension.getString
import image.PicassoCallback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.dto.verticalphoto.KrGalleryParamDto
import jp.co.solnevan.android.suumo.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import ka.h1_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transition.TransitionData
import util.Event

class VerticalPhotoViewModel(
        application: Application,
        val bkRepository: BkRepository,
        preferenceConfig: PreferenceConfig,
) : BaseViewModel<VerticalPhotoParamDto>(application), LifecycleObserver, CoroutineScope {

    var loadingState = MutableLiveData<Event<Boolean>>()
    var items = MutableLiveData<List<VerticalPhotoActivity.ItemVariable>>()

    // navigation
    var buyDetailNavigation = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var otherDetailNavigation = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var msDetailNavigation = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var buyInquiryEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    var ralvoVelEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var buyVisitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var msQuickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()
    var krGalleryEvent = MutableLiveData<Event<TransitionData<KrGalleryParamDto>>>()
    var mylistGalleryEvent = MutableLiveData<Event<TransitionData<MylistWelneVikParamDto>>>()

    var firstLoad = true
    /**
     * Parent job of coroutineContext; cancelling the context in c() cancels this job and with it
     * the coroutine launched in onCreate.
     */
    val job = j_2.a() as h1_2

    /**
     * Coroutines launched here start on the main thread, so the LiveData updates in onCreate
     * happen there; only the fetches move to Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Tracks a "Hankyo" event whose hankyo_type is hankyo_gallery_last when last is true and
     * hankyo_gallery otherwise, plus the project code as nc.
     */
    fun logHankyoGallery(last: Boolean) {
        val beaconData = createBeaconData()
        val op = if (last) "hankyo_gallery_last" else "hankyo_gallery"
        beaconData.addParam(Param("hankyo_type", op))
        beaconData.addParams(listOf(Param("nc", paramDto.projectCd)))
        bkRepository.trackEvent("Hankyo", beaconData)
    }

    /**
     * Has the same shape as logHankyoGallery under event "Kengaku": the param key stays
     * hankyo_type and only its value changes to kengaku_gallery or kengaku_gallery_last.
     */
    fun logKengakuGallery(last: Boolean) {
        val beaconData = createBeaconData()
        val op = if (last) "kengaku_gallery_last" else "kengaku_gallery"
        beaconData.addParam(Param("hankyo_type", op))
        beaconData.addParams(listOf(Param("nc", paramDto.projectCd)))
        bkRepository.trackEvent("Kengaku", beaconData)
    }

    /**
     * Builds a fresh BeaconData on each call, so params added by callers never pile up between
     * events. isMs selects the MS title and page code, and any other project gets the KR pair.
     */
    fun createBeaconData(): BeaconData {
        val ps: BeaconData
        if (paramDto.isMs) {
            ps = BeaconData()
            ps.title = "お気に入り画像縦ギャラリー（MS）"
            ps.pageCode = "06-HON-000-OTHX-0057"
        } else {
            ps = BeaconData()
            ps.title = "お気に入り画像縦ギャラリー（KR）"
            ps.pageCode = "06-HON-000-OTHX-0058"
        }
        return ps
    }


    /**
     * Chooses one of three detail routes. isMs is checked first, so an MS project with type "010"
     * still goes to msDetailNavigation. Otherwise "010" goes to buyDetailNavigation and every
     * other type to otherDetailNavigation. Each route sets fromMylist and carries the type and its
     * domain in BeaconFlowData.
     */
    fun navigateToDetail() {
        val type = paramDto.type
        val dto = BuyDetailParamDto()
        dto.fromMylist = true
        dto.type = type
        dto.projectCd = paramDto.projectCd
        if (paramDto.isMs) {
            val data = BeaconFlowData()
            data.propertyType = dto.type
            data.domain = BeaconUtil.getDomain(dto.type)
            msDetailNavigation.l(Event(TransitionData<BuyDetailParamDto>(dto, data)))
        } else if (type == "010") {
            val data = BeaconFlowData()
            data.propertyType = type
            data.domain = BeaconUtil.getDomain(type)
            buyDetailNavigation.l(Event(TransitionData<BuyDetailParamDto>(dto, data)))
        } else {
            val data = BeaconFlowData()
            data.propertyType = type
            data.domain = BeaconUtil.getDomain(type)
            otherDetailNavigation.l(Event(TransitionData<BuyDetailParamDto>(dto, data)))
        }
    }

    /**
     * MS projects go to the RalvoVel input with fromCd 3 and no flow data. Others go to the buy
     * inquiry input with the domain of their type. In both cases the single project code becomes a
     * one-element list.
     */
    fun navigateToInquiry() {
        if (paramDto.isMs) {
            val dto = RalvoVelInputParamDto()
            dto.projectCds = listOf(paramDto.projectCd)
            dto.fromCd = 3
            ralvoVelEvent.l(Event(TransitionData<RalvoVelInputParamDto>(dto)))
        } else {
            val dto = BuyInquiryInputParamDto()
            dto.projectCds = listOf(paramDto.projectCd)
            val data = BeaconFlowData()
            data.domain = BeaconUtil.getDomain(paramDto.type)
            buyInquiryEvent.l(Event(TransitionData<BuyInquiryInputParamDto>(dto, data)))
        }
    }

    fun navigateToVisit() {
        // クイック来場予約
        val quickUri = paramDto.quickVisitUrl
        // Any non-null quickVisitUrl, even an empty one, selects quick visit. Only null falls back
        // to the regular visit booking, which sends from 7 and an NcParam for the project.
        if (quickUri != null) {
            val dto = MsQuickVisitParamDto()
            dto.projectCd = paramDto.projectCd
            dto.type = paramDto.type
            dto.url = quickUri
            msQuickVisitEvent.l(Event(TransitionData(dto)))
        } else {
            // 来場予約
            val dto = BuyVisitParamDto()
            dto.projectCd = paramDto.projectCd
            dto.from = 7
            dto.type = paramDto.type
            val data = BeaconFlowData()
            data.propertyType = paramDto.type
            data.ncParam = NcParam(paramDto.projectCd)
            buyVisitEvent.l(Event(TransitionData(dto, data)))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadingState.l(Event(true))
        launch {
            val list = mutableListOf<String>()
            // Photos without a URL are left out of the prefetch but still get a photo item below,
            // with a null url.
            for (photo in paramDto.photos) photo.url?.let { list.add(it) }
            // 画像を順にプリフェッチする
            list.map { url: String ->
                withContext(Dispatchers.Default) {
                    suspendCoroutine<Unit> { continuation ->
                        Picasso.get()
                                .load(url)
                                .fetch(PicassoCallback(continuation))
                    }
                }
            }
            // Makes one item per photo in the original order, with a null category or caption
            // turned into an empty string, then appends one action item. For example, three photos
            // give four items.
            val data: List<VerticalPhotoActivity.ItemVariable> = paramDto.photos.map { photo ->
                VerticalPhotoActivity.PhotoItemVariable(
                        photo.url,
                        photo.category ?: "",
                        photo.caption ?: ""
                )
            }.toMutableList<VerticalPhotoActivity.ItemVariable>().apply {
                // note用文言
                val noteString = if (paramDto.isMs) {
                    // For MS, buttonType 0 selects the not-visit note text and any other value
                    // selects the regular note.
                    HtmlCompat.fromHtml(
                            getString(
                                    if (paramDto.buttonType != 0)
                                        R.string.label_mylist_mylistgallerypageradapter_ms_page_item_action_buy_note2
                                    else
                                        R.string.label_mylist_mylistgallerypageradapter_ms_not_visit_page_item_action_buy_note2
                            ),
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    HtmlCompat.fromHtml(getString(R.string.label_mylist_mylistgallerypageradapter_page_item_action_buy_note2), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
                // textKey is true exactly when buttonType is 0, for MS and KR alike.
                val textKey = paramDto.buttonType == 0
                add(VerticalPhotoActivity.ActionItemVariable(noteString, textKey))
            }
            // items is set before loadingState goes false, so observers of the false event find
            // the list already in place.
            items.l(data)
            loadingState.l(Event(false))
        }
        // The page view is tracked as soon as launch returns, without waiting for the prefetch or
        // the items.
        val nc = Param("nc", paramDto.projectCd)
        val beaconData = createBeaconData()
        beaconData.addParams(listOf(nc))
        bkRepository.trackPageView(beaconData)
    }

    // コルーチンをキャンセルする
    public override fun c() {
        // Cancels job, which also cancels the onCreate coroutine if it has not finished.
        coroutineContext.cancel()
    }
}
