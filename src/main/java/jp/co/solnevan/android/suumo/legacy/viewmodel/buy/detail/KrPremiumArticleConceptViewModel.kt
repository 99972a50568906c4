/*
 * Backs a premium concept article page. onCreate starts loading the page through
 * KrConceptRepository, posts footer button flags and sends a page-view beacon. Later user actions
 * post inquiry navigation, request popups or external URLs wrapped in Event. Unlike the shop
 * detail view model, paramDto.krDetailResponseDto is dereferenced without safe calls, so every
 * method that reads it needs that response present. The fetch result reaches handleDetailResource
 * through a forever observer registered in onCreate.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.callbacks.ResultDispatcher
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleConceptActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPremiumArticleConceptParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrConceptRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * プレミアム記事概念VM
 */
@OpenForTesting
class KrPremiumArticleConceptViewModel(
    application: Application,
    val bkRepository: BkRepository,
    private val conceptRepository: KrConceptRepository
) : BaseViewModel<KrPremiumArticleConceptParamDto>(application) {

    val conceptPage = MutableLiveData<Any>()
    val footerEvent = MutableLiveData<Any>()
    val inquiryUnavailableEvent = MutableLiveData<Event<Any>>()
    val errorEvent = MutableLiveData<Event<Any>>()
    val shiryoEvent = MutableLiveData<Event<Any>>()
    val shiryoAvailableEvent = MutableLiveData<Event<Any>>()
    val telCallEvent = MutableLiveData<Event<Any>>()
    val inquiryNavigation = MutableLiveData<Event<Any>>()
    val externalUrlEvent = MutableLiveData<Event<Any>>()
    val telConfirmEvent = MutableLiveData<Event<Any>>()
    val createEvent = MutableLiveData<Event<Any>>()
    val pageFinishedEvent = MutableLiveData<Event<Any>>()
    val readRatioEvent = MutableLiveData<Event<Any>>()
    val dismissEvent = MutableLiveData<Event<Any>>()
    val closeEvent = MutableLiveData<Event<Any>>()

    /**
     * When false, openInquiry omits telSuggestInfo from the inquiry parameters.
     */
    var telSuggestEnabled = true

    fun sendHankyoBeacon() {
        // 半響
        val hankyoBeacon = BeaconData(javaClass).apply {
            replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            params.add(flowData.krSnetParam)
        }
        bkRepository.trackEventBeacon("Hankyo", hankyoBeacon)
    }

    /** The page never navigates itself: every link it loads opens outside the app. */
    fun challengeExternalUrlLoading(url: String) {
        // The URL is forwarded exactly as received, with no filtering or parsing.
        externalUrlEvent.value = Event(url)
    }

    /** The fetched concept page becomes [conceptPage]; a failed fetch posts [errorEvent]. */
    private fun handleDetailResource(result: Result<KrConceptRepository.ConceptPageData>?) {
        ResultDispatcher(this, 14)(result)
    }

    fun checkShiryoRequest() {
        shiryoEvent.value = Event(Unit)
        // Only the flag is checked here; there is no propertyType exclusion as on the shop detail
        // screen.
        if (paramDto.krDetailResponseDto.shiryoSeikyuFlg == "1") {
            // 資料請求可能な場合は資料請求ポップを表示
            shiryoAvailableEvent.value = Event(Unit)
        }
    }
    
    fun openInquiry() {
        // 問い合わせ画面に移動
        val inquiryParam = BuyInquiryInputParamDto().apply {
            projectCds.add(paramDto.krDetailResponseDto.projectCd)
            if (telSuggestEnabled) {
                telSuggestInfo = BuyTelSuggestDialogFragment.TelInfo().apply {
                    telNumber = paramDto.krDetailResponseDto.toiawaseTelDispTrimed
                    companyName = paramDto.krDetailResponseDto.tenpoNm
                    telFree = !paramDto.krDetailResponseDto.toiawaseTelFreeBlock.isNullOrBlank()
                    remarks = paramDto.krDetailResponseDto.tantoshaGazoUrl
                    // businessHours is taken from tenpoHosoku and hasDetailedHours is false; no
                    // regular holiday is supplied.
                    businessHours = paramDto.krDetailResponseDto.tenpoHosoku
                    hasDetailedHours = false
                }
            }
        }
        inquiryNavigation.value = Event(TransitionData(inquiryParam, BeaconFlowData().apply {
            krSnetParam = null
        }))
    }

    /**
     * createEvent is posted before the fetch starts, so the screen hears of creation ahead of any
     * page result.
     */
    fun onCreate() {
        createEvent.value = Event(Unit)
        // observeForever ties the observer to no lifecycle owner, and each further onCreate call
        // starts another fetch and registers another observer.
        KrConceptRepository.fetchConceptPage(paramDto.url)
            .observeForever(this::handleDetailResource)
        // Footer flags in order are request availability (flag "1"), a call button that needs both
        // a non-blank number and device telephony support, and BuyDateUtil's buy-hours check. For
        // example, flag "0" with a number on a device without telephony gives false, false and the
        // hours result.
        footerEvent.value = KrPremiumArticleConceptActivity.Footer(
            paramDto.krDetailResponseDto.shiryoSeikyuFlg == "1",
            !paramDto.krDetailResponseDto.toiawaseTelDispTrimed.isNullOrBlank()
                    && IntentUtil.hasTelephonyFeature(getApplication<Application>()),
            BuyDateUtil.isWithinBuyHours()
        )
        // The page-view beacon also carries shohinKubun "concept" and is sent only after the fetch
        // is started and the footer is posted.
        val conceptBeacon = BeaconData(javaClass).apply {
            replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            params.add(flowData.krSnetParam)
            params.add(Param("shohinKubun", "concept"))
        }
        bkRepository.trackPvBeacon(conceptBeacon)
    }
}
