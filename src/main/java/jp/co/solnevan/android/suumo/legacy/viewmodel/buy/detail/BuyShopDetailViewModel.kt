/*
 * Backs a shop detail screen in which each user action records a tracking beacon through
 * bkRepository, posts a navigation or dialog payload wrapped in Event to a LiveData for the
 * screen, or does both. Every payload is built from paramDto, mostly from its krDetailResponseDto,
 * which is read with safe calls, so an absent response yields null fields rather than an
 * exception. Beacons reuse flowData's page type and krSnetParam. telSuggestEnabled decides whether
 * the inquiry screen receives phone details. The methods share no other state and need no
 * particular call order.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyServiceReviewParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyShopMapParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.BuyShopDetailParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrReviewParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * 店舗詳細VM
 */
@OpenForTesting
class BuyShopDetailViewModel(
    application: Application,
    val bkRepository: BkRepository
) : BaseViewModel<BuyShopDetailParamDto>(application) {

    val beaconEvent = MutableLiveData<Any>()
    val shiryoEvent = MutableLiveData<Any>()
    val inquiryEvent = MutableLiveData<Any>()
    val reviewEvent = MutableLiveData<Any>()
    val mapEvent = MutableLiveData<Any>()
    val telEvent = MutableLiveData<Any>()
    val footerData = MutableLiveData<Any>()
    /**
     * Receives the call confirmation payload built by openTel.
     */
    val telConfirmEvent = MutableLiveData<Event<Any>>()
    /**
     * Posted on every checkShiryoRequest call, before the availability check, so observers see it
     * even when the request popup is not offered.
     */
    val shiryoRequestEvent = MutableLiveData<Event<Any>>()
    val shiryoAvailableEvent = MutableLiveData<Event<Any>>()
    val inquiryNavigation = MutableLiveData<Event<Any>>()
    val reviewNavigation = MutableLiveData<Event<Any>>()
    val mapNavigation = MutableLiveData<Event<Any>>()
    // The inquiry URL check failed
    val actionEvent = MutableLiveData<Event<Any>>()
    // Closes the inquiry suggestion dialog
    val clickEvent = MutableLiveData<Event<Any>>()
    // A web page to open
    val openEvent = MutableLiveData<Event<Any>>()
    // Photos to show in the photo viewer
    val showEvent = MutableLiveData<Event<Any>>()
    // Leaves the screen
    val launchEvent = MutableLiveData<Event<Any>>()
    // A number to dial
    val transitionEvent = MutableLiveData<Event<Any>>()

    val displayDataCreator = DisplayDataCreator(application)

    /**
     * When false, openInquiry leaves telSuggestInfo unset, so the inquiry parameters carry no
     * phone suggestion data.
     */
    var telSuggestEnabled = true

    fun sendHankyoBeacon() {
        // 半響
        val hankyoBeacon = BeaconData(javaClass).apply {
            // The page-id segment is flowData.pageType after BeaconUtil normalisation; openShopMap
            // and openTel build their beacons with the same steps and differ only in the event
            // name.
            replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            params.add(flowData.krSnetParam)
        }
        bkRepository.trackEventBeacon("Hankyo", hankyoBeacon)
    }

    fun checkShiryoRequest() {
        shiryoRequestEvent.value = Event(Unit)
        // Both conditions are needed for the popup: propertyType must differ from "010" and
        // shiryoSeikyuFlg must equal "1". For example, type "020" with flag "1" posts both events,
        // while type "010" with flag "1" posts only shiryoRequestEvent. A null response makes the
        // flag comparison false.
        if ("010" != paramDto.propertyType
                && "1"==paramDto.krDetailResponseDto?.shiryoSeikyuFlg) {
            // 資料請求可能な場合は資料請求ポップを表示
            shiryoAvailableEvent.value = Event(Unit)
        }
    }

    fun openInquiry() {
        // 問い合わせ画面に移動
        val inquiryParam = BuyInquiryInputParamDto().apply {
            // Exactly one project code is added; with no detail response the value passed is null.
            projectCds.add(paramDto.krDetailResponseDto?.projectCd)
            if (telSuggestEnabled) {
                telSuggestInfo = BuyTelSuggestDialogFragment.TelInfo().apply {
                    telNumber = paramDto.krDetailResponseDto?.toiawaseTelDispTrimed
                    businessHours = paramDto.krDetailResponseDto?.tenpoEigyoJikan
                    companyName = paramDto.krDetailResponseDto?.tenpoNm
                    // true only when toiawaseTelFreeBlock has non-whitespace text; a null response
                    // makes isNullOrBlank true, so telFree is false.
                    telFree = !paramDto.krDetailResponseDto?.toiawaseTelFreeBlock.isNullOrBlank()
                    regularHoliday = paramDto.krDetailResponseDto?.tenpoTeikyubi
                    remarks = paramDto.krDetailResponseDto?.tantoshaGazoUrl
                    // Set true alongside businessHours from tenpoEigyoJikan, whereas the concept
                    // screen's openInquiry fills businessHours from tenpoHosoku and sets this
                    // false.
                    hasDetailedHours = true
                }
            }
        }
        // The inquiry screen gets a fresh BeaconFlowData whose krSnetParam is explicitly null, not
        // this screen's flowData.
        inquiryNavigation.value = Event(TransitionData(inquiryParam, BeaconFlowData().apply {
            krSnetParam = null
        }))
    }

    /**
     * sortType goes only into the beacon flow data, not into the review parameters.
     */
    fun openReview(sortType: String?) {
        // クチコミ＆会社サービス画面へ遷移
        val reviewParam = BuyServiceReviewParamDto().apply {
            projectCd = paramDto.krDetailResponseDto?.projectCd
            type = paramDto.propertyType
            companyCd = paramDto.companyCd
            contactCd = paramDto.contactCd
            // Depends on shiryoSeikyuFlg alone; unlike checkShiryoRequest it ignores propertyType,
            // so a "010" property with flag "1" still gets true.
            canInquiry = "1"==paramDto.krDetailResponseDto?.shiryoSeikyuFlg
            phoneNumber = paramDto.krDetailResponseDto?.toiawaseTelDispTrimed
            isFree = !paramDto.krDetailResponseDto?.toiawaseTelFreeBlock.isNullOrBlank()
            contactName = paramDto.krDetailResponseDto?.tenpoNm
            hours = paramDto.krDetailResponseDto?.tenpoEigyoJikan
            holiDay = paramDto.krDetailResponseDto?.tenpoTeikyubi
            tenpoHosoku = paramDto.krDetailResponseDto?.tenpoHosoku
            staffImageUrl = paramDto.krDetailResponseDto?.tantoshaGazoUrl
            isFrk = paramDto.isFrk
        }
        val beaconFlowData = BeaconFlowData().apply {
            // The review beacon carries kissCd plus the shop's overall score and review count, and
            // the last two are null without a detail response.
            krReviewParam = KrReviewParam(
                    paramDto.kissCd,
                    paramDto.krDetailResponseDto?.tempoSogoScore,
                    paramDto.krDetailResponseDto?.tempoKuchikomiCnt
            )
            this.sortType = sortType
        }
        reviewNavigation.value = Event(TransitionData(reviewParam, beaconFlowData))
    }

    /**
     * Sends the "KaishaMap" beacon first, then posts the map navigation.
     */
    fun openShopMap() {
        val mapBeaconData = BeaconData(javaClass).apply {
            replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            params.add(flowData.krSnetParam)
        }
        bkRepository.trackEventBeacon("KaishaMap", mapBeaconData)

        val mapParam = BuyShopMapParamDto().apply {
            projectCd = paramDto.krDetailResponseDto?.projectCd
            shopLocation = paramDto.krDetailResponseDto?.tenpoShozaichi
            shopName = paramDto.krDetailResponseDto?.tenpoNm
            // Coordinates pass through from tenpoIdo and tenpoKeido unchanged, with no parsing or
            // range check here.
            latitude = paramDto.krDetailResponseDto?.tenpoIdo
            longitude = paramDto.krDetailResponseDto?.tenpoKeido
            embedActionDto = paramDto.buyEmbedActionDto
        }

        // Built with the parameters only, so unlike inquiry and review no BeaconFlowData is handed
        // on.
        mapNavigation.value = Event(TransitionData(mapParam))
    }

    class DisplayDataCreator constructor(
        val application: Application
    ) {
    }

    /**
     * Sends the "Tel" beacon and then posts the confirmation without checking that a phone number
     * is present; a null response produces a TelConfirm of nulls and false.
     */
    fun openTel() {
        // 電話リンク遷移
        val shopTelBeacon = BeaconData(javaClass).apply {
            replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            params.add(flowData.krSnetParam)
        }
        bkRepository.trackEventBeacon("Tel", shopTelBeacon)
        // Argument order is number, free-call flag, shop name, business hours, regular holiday.
        // The free flag follows the same non-blank rule as openInquiry.
        telConfirmEvent.value = Event(BuyShopDetailActivity.TelConfirm(
            paramDto.krDetailResponseDto?.toiawaseTelDispTrimed,
            !paramDto.krDetailResponseDto?.toiawaseTelFreeBlock.isNullOrBlank(),
            paramDto.krDetailResponseDto?.tenpoNm,
            paramDto.krDetailResponseDto?.tenpoEigyoJikan,
            paramDto.krDetailResponseDto?.tenpoTeikyubi
        ))
    }

    companion object {
    }
}
