/*
 * Builds the vertical photo screen's item list from the parameter DTO, sends page-view and click
 * beacons, and posts navigation requests to LiveData. At ON_CREATE it fills photoItems with one
 * item per photo plus a trailing action item. It then prefetches each photo URL with Picasso in a
 * coroutine and sends the page-view beacon. Each click handler builds beacon data through
 * createBeaconData and sends its event beacons. It then posts either an inquiry transition to
 * transitionLiveData or a reservation parameter to reservationLiveData.
 */
package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto

import android.app.Application
import android.os.Parcelable
import android.text.Html
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPropertyDetailReservationWebViewParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.KrVerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

@OpenForTesting
class KrVerticalPhotoViewModel(
    application: Application,
    val bkRepository: BkRepository,
    preferenceConfig: PreferenceConfig,
    private val beaconRepository: BeaconRepository,
    val appsFlyerRepository: AppsFlyerRepository
) : BaseViewModel<KrVerticalPhotoParamDto>(application), LifecycleObserver, CoroutineScope {

    /**
     * 表示するアイテムをまとめたリスト
     */
    val photoItems = MutableLiveData<List<Any>>()

    val pendingLiveData = MutableLiveData<Event<TransitionData<KrPhotoParamDto>>>()
    val transitionLiveData = MutableLiveData<TransitionData<BuyInquiryInputParamDto>>()
    val reservationLiveData = MutableLiveData<Event<Parcelable>>()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and
     * Dispatchers.Main makes launch in onCreate start on the main thread.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancelling the context cancels the job, which stops any photo prefetch still waiting on
     * Picasso.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    // Event(true) when the property was added to the mylist, Event(false) when it was removed
    val photoLiveData = MutableLiveData<Event<Boolean>>()
    // The mylist is full
    val detailLiveData = MutableLiveData<Event<Unit>>()
    // The inquiry URL check failed
    val errorLiveData = MutableLiveData<Event<Unit>>()

    /** Photo positions whose impression beacon was sent. */
    val loggedPositions = mutableSetOf<Int>()
    /**
     * Lazy, so one random UUID is made on first read and the same id is reused for every later
     * read during this view model's life.
     */
    val propertyPvId = lazy {
        UUID.randomUUID().toString()
    }
    private val itemList = ArrayList<Any>()

    /**
     * ビーコン送信用データ作成
     */
    fun createBeaconData(): BeaconData {
        // Every beacon from this screen takes its page id, page name and page id segment from
        // flowData. The segment is the normalized category code of flowData.pageType.
        return BeaconData(javaClass).apply {
            pageId = flowData.sortType
            pageName = flowData.transition
            setPageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
        }
    }

    /**
     * 汎用ビーコン送信
     */
    private fun sendHankyoBeacon() {
        val data = createBeaconData().apply {
            params.add(flowData.krSnetParam)
        }
        BkRepository.trackEventBeacon(bkRepository, "Hankyo", data)
    }

    /**
     * 【パターンA】フルカラーリスト下部のお問い合わせ／予約・来場予約を押した場合
     */
    fun sendHankyoPhotoBottomInquiry() {
        // Each tap sends two beacons: the generic Hankyo one first, then the button-specific one.
        sendHankyoBeacon()

        val data = createBeaconData().apply {
            params.add(flowData.krSnetParam)
        }
        BkRepository.trackEventBeacon(bkRepository, "HankyoPhotoBottomInquiry", data)
        navigateToInquiry(true)
    }

    /**
     * 【パターンB】最終ページの「お問い合わせ」ボタンを押した場合
     */
    fun sendHankyoPhotoLastPageInquiry() {
        sendHankyoBeacon()

        val data = createBeaconData().apply {
            params.add(flowData.krSnetParam)
        }
        BkRepository.trackEventBeacon(bkRepository, "HankyoPhotoLastPageInquiry", data)
        navigateToInquiry(true)
    }

    /**
     * 【パターンB】最終ページの「予約する」ボタンを押した場合
     */
    fun sendYoyakuPhotoLastPageInquiry() {
        val data = createBeaconData().apply {
            params.add(flowData.krSnetParam)
            // yoyaku_kbn is "1" when the property takes reservations and "2" otherwise.
            addParam(Param("yoyaku_kbn", if (paramDto.isReservation) "1" else "2"))
        }
        BkRepository.trackEventBeacon(bkRepository, "YoyakuPhotoLastPageInquiry", data)
        openReservationWebView()
    }

    /**
     * 来場予約・資料請求画面へ遷移
     */
    private fun navigateToInquiry(kyo: Boolean) {
        // With kyo true, a failed URL check posts to errorLiveData and stops. onKenpinConfirmed
        // passes false to skip the check and navigate anyway.
        if (kyo && !UrlCheckUtil.isInquiryUrlSame(getApplication<Application>())) {
            errorLiveData.value = Event(Unit)
            return
        }
        val param = BuyInquiryInputParamDto().also {
            // Only this screen's project code is passed, as a one-element list.
            it.projectCds = listOf(paramDto.projectCd)
        }
        // The flow data's screen id is the normalized category code of paramDto.type.
        transitionLiveData.value = TransitionData(param,
                BeaconFlowData().also {
                    it.screenId = BeaconUtil.normalizeCategoryCode(paramDto.type)
                })
    }

    /** The inquiry after the inquiry URL check failed and the user confirmed. */
    fun onKenpinConfirmed() {
        navigateToInquiry(false)
    }

    /**
     * Runs on the owner's ON_CREATE and reads paramDto throughout, so paramDto needs to hold the
     * screen's parameters by then.
     */
    @VisibleForTesting
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // 写真をセット
        val items = ArrayList<Any>()
        // A null category or caption becomes an empty string. The last flag is true for photos
        // that are not corporate advertising.
        paramDto.photos.forEach {
            items += KrVerticalPhotoActivity.PhotoItemVariable(
                    it.url,
                    it.category ?: "",
                    it.caption ?: "",
                    !it.corporateAdvertisingFlag)
        }

        // 末尾アクションをセット
        val actionText = Html.fromHtml(when {
            // The resource subtitle is used only when the property both accepts inquiries and
            // takes reservations; otherwise the fixed text is used. Either string is parsed as
            // HTML in compact mode.
            paramDto.canInquiry && paramDto.isReservation -> getViewModelString(R.string.label_buy_detail_krverticalview_subtitle)
            else -> "もっと詳しい情報をもらう"
        }, Html.FROM_HTML_MODE_COMPACT)
        // The action item always follows every photo. Its first three flags negate canInquiry,
        // isReservation and isReservationImmediate, and isMyListAdded is passed unchanged.
        items += KrVerticalPhotoActivity.ActionItemVariable(
                actionText,
                !paramDto.canInquiry,
                !paramDto.isReservation,
                !paramDto.isReservationImmediate,
                paramDto.isMyListAdded)

        // Posted before the prefetch starts, so the list can show while images are still loading.
        photoItems.value = items

        // 実際の写真が取得できるまで待つ
        launch {
            // Null and blank URLs are dropped. map suspends on each element in turn, so each fetch
            // finishes before the next starts, and the resulting list is discarded.
            paramDto.photos.mapNotNull {
                it.url
            }.filterNot {
                it.isBlank()
            }.map { url ->
                withContext(Dispatchers.IO) {
                    // Bridges Picasso's callback to a suspension. Success and error both resume
                    // with Unit, so a failed fetch does not stop the remaining fetches.
                    suspendCancellableCoroutine<Unit> { cont ->
                        Picasso.get().load(url).fetch(object : Callback {
                            override fun onSuccess() {
                                // The isActive check avoids resuming a continuation that was
                                // already cancelled, for example after onCleared.
                                if (cont.isActive) {
                                    cont.resume(Unit)
                                }
                            }
                            override fun onError(e: Exception) {
                                if (cont.isActive) {
                                    cont.resume(Unit)
                                }
                            }
                        })
                    }
                }
            }
        }

        // ビーコン送信
        val data = createBeaconData().apply {
            // The page-view beacon carries the lazily made UUID as bukken_pv_id.
            params.add(Param("bukken_pv_id", propertyPvId.value))
        }
        BkRepository.trackPvBeacon(bkRepository, data)
    }

    /**
     * 予約Webviewを開く
     */
    fun openReservationWebView() {
        // A null area or bukken code becomes an empty string, and the fourth argument is passed as
        // null.
        val param = KrPropertyDetailReservationWebViewParamDto(
                paramDto.type,
                paramDto.areaCd ?: "",
                paramDto.bukkenCd ?: "",
                null
        )
        // Each call posts a new Event, whose Parcelable content PhotoListObserver uses to build
        // the reservation intent.
        reservationLiveData.value = Event(param)
    }
}
