/*
 * Drives a property report screen whose methods answer the view only by posting LiveData events,
 * never by return values. The events read their data from paramDto's krDetailResponseDto and from
 * flowData, both inherited from BaseViewModel. onShiryoSeikyuCheck posts report events.
 * startInquiry packs the project code and, optionally, phone details into a
 * BuyInquiryInputParamDto and posts it with fresh flow data on transitionEvent. sendHankyoBeacon
 * logs a "Hankyo" beacon through bkRepository, built from the shared flowData.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail

import android.app.Application

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPremiumArticleReportParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

@OpenForTesting
open class KrPremiumArticleReportViewModel(
    application: Application,
    val bkRepository: BkRepository
) : BaseViewModel<KrPremiumArticleReportParamDto>(application) {
    /**
     * Unlike the other events, inquiryEvent and previewEvent are not wrapped in Event.
     */
    val inquiryEvent = MutableLiveData<Any>()
    val previewEvent = MutableLiveData<Any>()
    val nameEvent = MutableLiveData<Event<Unit>>()
    val addressEvent = MutableLiveData<Event<Any>>()
    val reportEvent = MutableLiveData<Event<Unit>>()
    val shiryoSeikyuEvent = MutableLiveData<Event<Unit>>()
    val dialogEvent = MutableLiveData<Event<Any>>()
    val transitionEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    val closeEvent = MutableLiveData<Event<Any>>()
    val backEvent = MutableLiveData<Event<Any>>()
    val errorEvent = MutableLiveData<Event<Any>>()

    /**
     * Read only by startInquiry; when false, the inquiry parameters go out with no telSuggestInfo.
     */
    var isTelSuggestEnabled = true

    /**
     * reportEvent is always posted first. shiryoSeikyuEvent follows only when shiryoSeikyuFlg is
     * exactly "1", so null, "0" or " 1" post nothing more.
     */
    fun onShiryoSeikyuCheck() {
        reportEvent.setValue(Event(Unit))
        if (paramDto.krDetailResponseDto.shiryoSeikyuFlg == "1") {
            shiryoSeikyuEvent.setValue(Event(Unit))
        }
    }

    fun startInquiry() {
        // 資料請求へ遷移
        val paramDto = BuyInquiryInputParamDto().apply {
            // The single project code comes from the loaded detail response.
            projectCds.add(paramDto.krDetailResponseDto.projectCd)
            if (isTelSuggestEnabled) {
                telSuggestInfo = BuyTelSuggestDialogFragment.TelInfo().apply {
                    telNumber = paramDto.krDetailResponseDto.toiawaseTelDispTrimed
                    companyName = paramDto.krDetailResponseDto.tenpoNm
                    // True only when toiawaseTelFreeBlock has visible text: null, "" or "  " all
                    // give false.
                    telFree = !paramDto.krDetailResponseDto.toiawaseTelFreeBlock.isNullOrBlank()
                    remarks = paramDto.krDetailResponseDto.tantoshaGazoUrl
                    businessHours = paramDto.krDetailResponseDto.tenpoHosoku
                    hasDetailedHours = false
                }
            }
        }
        // The flow data sent with this transition has krSnetParam cleared to null.
        val beaconFlowData = BeaconFlowData().apply {
            krSnetParam = null
        }
        // The inquiry parameters and the flow data reach the observer together in one
        // TransitionData.
        transitionEvent.setValue(Event(TransitionData(paramDto, beaconFlowData)))
    }

    fun sendHankyoBeacon(){
        val beaconData = BeaconData(this.javaClass).apply {
            // The page id comes from the normalized pageType of the shared flowData. Its
            // krSnetParam is appended to params as it stands, even when null.
            replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            params.add(flowData.krSnetParam)
        }
        bkRepository.trackEventBeacon("Hankyo",beaconData)
    }

    companion object
}
