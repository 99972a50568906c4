/*
 * A single click listener serves the confirm screen, and the integer action fixed at construction
 * picks what a tap does. Action 0 sends the inquiry, action 1 expands or collapses the karte
 * article, and any other value flips the mail magazine check. Sending reads state from the
 * activity's view model, logs a beacon, fills an InquiryRequestDto from the param DTO, the
 * recommendation and the karte live data, then shows progress and runs executeInquiry in a
 * coroutine. The inquiryInProgress flag set here blocks a second send, and this listener never
 * clears it.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm

import android.app.Application
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.InquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import kotlinx.coroutines.launch

class RentInquiryConfirmClickListener(
    private val activity: RentInquiryConfirmActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            Action.SEND_CLICK -> {
                val viewModel = activity.viewModel

                // A repeat tap while a send is pending returns before any beacon or request is
                // made.
                if (viewModel.inquiryInProgress) {
                    return
                }
                viewModel.inquiryInProgress = true

                // The recommendation being present only changes the beacon value, rec01 when
                // present and rec00 otherwise.
                val hasRecommend = viewModel.recommendLiveData.value != null
                val analytics = viewModel.analytics
                val beaconData = analytics.buildBeaconData()
                    .apply { addParam(Param("to_comp_type", if (hasRecommend) "rec01" else "rec00")) }
                BkRepository.trackEventBeacon(analytics.bkRepository, "ToComp", beaconData)

                val context = viewModel.getApplication<Application>()
                val userData = BeaconManagerX.getUserData(context)
                // The request number is 14 timestamp digits followed by the beacon session id. The
                // digits are used alone when the user data or its session id is null. Locale.JAPAN
                // sets the formatting, while the time zone stays the device default.
                val requestNo = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN)
                    .format(Date())
                    .let { it + (userData?.beaconUserSessionId ?: "") }

                val requestDto = InquiryRequestDto()
                requestDto.setContext(context)
                // Confirm-screen properties come first, then flagged recommendations, each
                // prefixed with FR_040_. For example, properties A and B with flagged C give
                // FR_040_A, FR_040_B, FR_040_C. Duplicates are kept.
                requestDto.inquiryCds = (viewModel.paramDto.properties.map { it.propertyCd } + (viewModel.recommendLiveData.value?.flagged?.map { it.propertyCd }
                    ?: listOf())).map { "FR_040_$it" }
                requestDto.requestNo = requestNo
                requestDto.deviceId =
                    if (SuumoDisplayUtil.isTablet(context)) "SP_00103" else "SP_00102"
                requestDto.uuId = userData?.beaconUserUuid
                // A logged-out user sends null. A logged-in user without a member id sends an
                // empty string.
                requestDto.customerId =
                    if (RidUtil.isLoggedIn(context)) RidUtil.getLoginInfo(context).memberId
                        ?: "" else null
                requestDto.jukoTopPropertyCds = viewModel.paramDto.jukoTopPropertyCds
                requestDto.name = viewModel.paramDto.name
                requestDto.tel = viewModel.paramDto.tel
                requestDto.mail = viewModel.paramDto.mail
                requestDto.contentCd = viewModel.paramDto.contentCd
                requestDto.other = viewModel.paramDto.other
                // The property the inquiry was started from is marked with source "orig"
                val origPropertyCd =
                    viewModel.paramDto.properties.find { it.source == "orig" }?.propertyCd
                // Only these two PR types carry the origin code, in spbc or otbc. For any other
                // type, or a null type, both fields stay unset. Without an "orig" property, the
                // chosen field gets null.
                when (viewModel.paramDto.prTypeFrom) {
                    RentListPrType.SMAPIC -> requestDto.spbc = origPropertyCd
                    RentListPrType.OSUSUME_TENPO -> requestDto.otbc = origPropertyCd
                    else -> {}
                }
                // All karte fields stay unset when the karte live data has no value.
                viewModel.karteLiveData.value?.let {
                    // A null karte check counts as checked. Only an explicit false sends "0" and
                    // withholds condition and property, while property codes are always sent.
                    val karteCheckOff = viewModel.karteMailMagazineChecked.value == false
                    requestDto.karteFlg = if (karteCheckOff) "0" else "1"
                    requestDto.kartePropertyCds = it.propertyCds
                    if (!karteCheckOff) {
                        requestDto.karteCondition = it.condition
                        requestDto.karteProperty = it.property
                    }
                }
                // A throwaway web view exists only to read the user agent, which may be null. It
                // is released before the coroutine starts.
                val suumoWebView = SuumoWebView(context)
                val userAgent: String? = suumoWebView.webView.settings.userAgentString
                suumoWebView.release()

                viewModel.progressLiveData.value = Event(true)
                viewModel.launch {
                    viewModel.executeInquiry(context, requestDto, userAgent, requestNo)
                }
            }
            Action.KARTE_ARTICLE_CLICK -> {
                val binding= activity.binding
                // A null flag counts as expanded, so the first tap sets it to false.
                binding.expandedFlag = !(activity.binding.expandedFlag ?: true)
            }
            else -> {
                // Toggles the mail magazine check
                val viewModel = activity.viewModel
                // A null check value is left as it is rather than set.
                viewModel.mailMagazineChecked.value?.let {
                    viewModel.mailMagazineChecked.value = !it
                }
            }
        }
    }

    /**
     * Any action other than these two codes falls through to the mail magazine toggle.
     */
    private object Action {
        const val SEND_CLICK = 0
        const val KARTE_ARTICLE_CLICK = 1
    }
}
