/*
 * Turns the detail response and quick-visit info into the action-bar state, and turns button taps
 * into analytics beacons plus transition events. publishActionVariable reads detailResponse,
 * quickVisitInfo, the clock and the device's telephony support, then posts one ActionVariable, or
 * an Event holding null, to actionLiveData; update repeats this on each resume. Visit, quick-visit
 * and inquiry taps each track a beacon through bkRepository and then post a TransitionData to the
 * matching LiveData. context and hankyoSufixTag are lateinit and must be set before any tap or
 * publish.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Parcelable
import android.support.v4.media.StringBuilderFormatter
import android.text.SpannableStringBuilder

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.salesforce.marketingcloud.SharedHelpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

@OpenForTesting
open class MsPropertyDetailSubActionViewModel constructor(
    application: Application,
    private val balloonRepository: MsBalloonRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    ///////////////////////////////////////////////////////////////////////////
    // region values/LiveData
    ///////////////////////////////////////////////////////////////////////////

    lateinit var context: Context
    /**
     * Goes into every hankyo_type beacon value, for example "hankyo" followed by this tag for an
     * inquiry; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var hankyoSufixTag: String

    /**
     * Set from outside and read afresh on each tap and publish; while null, every tap returns
     * before sending a beacon and isShiryousi is false.
     */
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    /**
     * Carries the whole action-bar state; an Event holding null is posted when no visit, quick
     * visit or inquiry is available.
     */
    val actionLiveData = MutableLiveData<Event<MsPropertyDetailSubActionView.ActionVariable?>>()

    val inquiryLiveData = MutableLiveData<Event<TransitionData<*>>>()
    // The detail response and the hankyo type of a tel tap, for the screen's tel dialog.
    val telLiveData = MutableLiveData<Event<Pair<MsDetailResponseDto, String>>>()

    /**
     * A visit tap posts to exactly one of these two, chosen by quickVisitInfo at the time of the
     * tap.
     */
    val buyVisitLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val quickVisitLiveData = MutableLiveData<Event<TransitionData<*>>>()

    // endregion


    ///////////////////////////////////////////////////////////////////////////
    // region methods
    ///////////////////////////////////////////////////////////////////////////

    private fun sendKengakuBeacon(beaconData: BeaconData, isQuickVisit: Boolean) {
        // The value is the prefix "soku" or "kengaku" passed with hankyoSufixTag to
        // StringBuilderFormatter.concat; the event name is "Kengaku" in both cases.
        SharedHelpers.addBeaconParam("hankyo_type", StringBuilderFormatter.concat(if (isQuickVisit) "soku" else "kengaku", hankyoSufixTag), beaconData)
        bkRepository.trackEventBeacon("Kengaku", beaconData)
    }

    fun startVisitTransition(beaconData: BeaconData) {
        // Without a projectCd the tap sends no beacon and posts no transition.
        val projectCd = detailResponse?.projectCd ?: return

        // The route depends only on quickVisitInfo, not on which button was tapped, so the visit
        // and quick-visit buttons lead to the same place.
        if (MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)) {
            sendKengakuBeacon(beaconData, true)
            // The beacon has already been sent at this point, so a missing sokujiYoyakuUrl still
            // logs the tap but posts no transition.
            val url = quickVisitInfo?.sokujiYoyakuUrl ?: return
            SharedHelpers.sendTransitionEvent(TransitionData(
                paramDto = MsQuickVisitParamDto().apply {
                    this.projectCd = projectCd
                    type = "010"
                    this.url = RentBuyUrl.buildYoyakuUrl(url, null)
                }
            ), quickVisitLiveData)

        } else {
            sendKengakuBeacon(beaconData, false)
            SharedHelpers.sendTransitionEvent(TransitionData(
                paramDto = BuyVisitParamDto().apply {
                    this.projectCd = projectCd
                    from = 1
                    this.type = "010"
                },
                flow = BeaconFlowData().apply {
                    pageType = "010"
                    ncParam = NcParam(projectCd)
                }
            ), buyVisitLiveData)
        }
    }

    fun onClickVisit() {
        // context.javaClass identifies the screen in the beacon; onClickQuickVisit does the same,
        // because startVisitTransition picks the route itself.
        startVisitTransition(BeaconData(context.javaClass))
    }

    fun onClickQuickVisit() {
        startVisitTransition(BeaconData(context.javaClass))
    }

    fun onClickInquiry() {
        // Without a projectCd there is nothing to ask about, so no beacon is sent either.
        val projectCd = detailResponse?.projectCd ?: return
        val beaconData = BeaconData(context.javaClass)
        SharedHelpers.addBeaconParam("hankyo_type", "hankyo$hankyoSufixTag", beaconData)
        bkRepository.trackEventBeacon("Hankyo", beaconData)
        SharedHelpers.sendTransitionEvent(TransitionData(RalvoVelInputParamDto().apply {
            projectCds = listOf(projectCd)
            fromCd = 2
        }), inquiryLiveData)
    }

    fun publishActionVariable() {
        val isShiryousi = detailResponse?.shiryoSeikyuFlg == "1"
        val isVisit = MsDetailUtil.isVisitAvailable(detailResponse)
        val isQuickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
        // The clock is formatted in the default time zone (Locale.JAPAN affects only the format)
        // and checked against 08:00:00 to 19:59:59; at 20:15:00 isTel is false even when the
        // device has telephony and a number is present.
        val isTime = SuumoDateUtil.isDateBetween(SimpleDateFormat("HH:mm:ss", Locale.JAPAN).format(Date()), "08:00:00", "19:59:59", "HH:mm:ss")
        val isTel = isTime &&
                IntentUtil.hasTelephonyFeature(context) &&
                !detailResponse?.netToiawaseTel.isNullOrBlank()
        val livedata = actionLiveData

        // Tel alone does not keep the bar: with a number during the time window but no visit,
        // quick visit or inquiry, null is posted.
        if (!isShiryousi && !isVisit && !isQuickVisit) {
            // LiveData.setValue must run on the main thread, so publishing has to happen from it.
            livedata.setValue(Event(null))
            return
        }

        val visitButtonTexts = createActionButtonText(true)
        val inquiryButtonTexts = createActionButtonText(false)
        // 0 means no quick-visit balloon; the inquiry balloon is looked up whether or not inquiry
        // is offered.
        val quickVisitBalloonId = if (isQuickVisit) MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfo) else 0
        val inquiryBalloonId = balloonRepository.getInquiryBalloonIcon(isShiryousi)
        val isTelFree = detailResponse?.netToiawaseMuryo == "1"

        livedata.setValue(Event(MsPropertyDetailSubActionView.ActionVariable().apply {
            // The view receives one visit flag that covers both normal and quick visits.
            this.isVisit = isVisit || isQuickVisit
            this.visitButtonText = visitButtonTexts
            this.quickVisitBalloonId = quickVisitBalloonId
            this.isInquiry = isShiryousi
            this.inquiryButtonText = inquiryButtonTexts
            this.inquiryBalloonId = inquiryBalloonId
            this.isTel = isTel
            this.isTelFree = isTelFree
        }))
    }

    // 見学／資料ボタンの文言に「無料」ラベルを付ける
    private fun createActionButtonText(isVisit: Boolean): SpannableStringBuilder {
        // The base label is appended unstyled, followed by a styled space and then the styled free
        // label, for both the visit text and the inquiry text.
        val builder = SpannableStringBuilder()
        builder.append(context.getString(
                if (isVisit) R.string.label_common_buy_visit_button else R.string.label_common_buy_inquiry_button))
        SuumoViewUtil.appendTextAppearance(context, builder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
        SuumoViewUtil.appendTextAppearance(context, builder, context.getString(R.string.label_buy_mspropertydetail_free_button),
                R.style.ui_mspropertydetail_floatbar_free_textview)
        return builder
    }

    // endregion

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    fun update() {
        // Runs on every ON_RESUME of a lifecycle this observer is added to, so the time window and
        // the current data are read again each time the screen returns.
        publishActionVariable()
    }

}
