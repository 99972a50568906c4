/*
 * Builds the footer state of the detail screen and turns footer taps into beacons plus navigation
 * or dialog events. publishFooterVariable combines detailResponse, quickVisitInfo, the clock,
 * telephony support, inquiry history and buy history into one FooterVariable posted to
 * footerLiveData, or an Event holding null when nothing is offered; update repeats this on each
 * resume. Visit, quick-visit, inquiry and tel taps each track a beacon through bkRepository and
 * then post to their own LiveData. context and hankyoSufixTag are lateinit and must be set before
 * any tap or publish.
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
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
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
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

@OpenForTesting
open class MsPropertyDetailSubFooterViewModel constructor(
    application: Application,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val buyHistoryRepository: BuyHistoryRepository,
    private val balloonRepository: MsBalloonRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    ///////////////////////////////////////////////////////////////////////////
    // region values/LiveData
    ///////////////////////////////////////////////////////////////////////////

    lateinit var context: Context
    /**
     * Goes into every hankyo_type beacon value, for example "tel" followed by this tag; reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var hankyoSufixTag: String

    /**
     * Read afresh on each tap and publish; while null, every tap returns before sending a beacon
     * and isShiryousi is false.
     */
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    /**
     * Carries the whole footer state; an Event holding null is posted when no inquiry, visit,
     * quick visit or tel is available.
     */
    val footerLiveData = MutableLiveData<Event<MsPropertyDetailSubFooterView.FooterVariable?>>()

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

        // The route depends only on quickVisitInfo, not on which button was tapped.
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
        // onClickQuickVisit does the same, because startVisitTransition picks the route itself.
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

    fun onClickTel() {
        // Without a detail response the tap does nothing; the same hankyo_type string goes into
        // both the "Tel" beacon and the pair posted for the dialog.
        val detail = detailResponse ?: return
        val beaconData = BeaconData(context.javaClass)
        SharedHelpers.addBeaconParam("hankyo_type", "tel$hankyoSufixTag", beaconData)
        bkRepository.trackEventBeacon("Tel", beaconData)
        telLiveData.value = Event(Pair(detail, "tel$hankyoSufixTag"))
    }

    fun publishFooterVariable() {
        val isShiryousi = detailResponse?.shiryoSeikyuFlg == "1"
        val isVisit = MsDetailUtil.isVisitAvailable(detailResponse)
        val isQuickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
        // The clock is formatted in the default time zone (Locale.JAPAN affects only the format)
        // and checked against 08:00:00 to 19:59:59, so outside that window isTel is false.
        val isTime = SuumoDateUtil.isDateBetween(SimpleDateFormat("HH:mm:ss", Locale.JAPAN).format(Date()), "08:00:00", "19:59:59", "HH:mm:ss")
        val isTel = isTime &&
                IntentUtil.hasTelephonyFeature(context) &&
                !detailResponse?.netToiawaseTel.isNullOrBlank()
        val livedata = footerLiveData

        // Unlike the action bar, tel alone keeps the footer visible. For example, tel and visit
        // without inquiry make isTwoButton true, adding inquiry makes it false, and inquiry with
        // tel but no visit also gives false.
        if (!isShiryousi && !isVisit && !isQuickVisit && !isTel) {
            livedata.setValue(Event(null))
            return
        }

        // ２つボタンのパターン：電話＆見学（資料なし）、または資料のみ
        val isTwoButton = (isTel && !isShiryousi && (isVisit || isQuickVisit)) || (isShiryousi && !isVisit && !isQuickVisit)

        // Both texts are built even when their buttons are not offered.
        val visitButtonTexts = createActionButtonText(true)
        val inquiryButtonTexts = createActionButtonText(false)
        // Unlike isTel, this has no time window, so outside hours a device with telephony and a
        // number has isTel false but isTelEnabled true, and the free label keeps its enabled
        // style.
        val isTelEnabled = IntentUtil.hasTelephonyFeature(context) &&
                !detailResponse?.netToiawaseTel.isNullOrBlank()
        val isTelFree = detailResponse?.netToiawaseMuryo == "1"
        // The tel button text gets the free label only when netToiawaseMuryo is "1".
        val telButtonTexts = createTelButtonText(isTelFree, isTelEnabled)

        // 0 means no quick-visit balloon.
        val quickVisitBalloonId = if (isQuickVisit) MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfo) else 0
        val inquiryBalloonId = balloonRepository.getInquiryBalloonIcon(isShiryousi)


        // True when the valid inquiry history codes for "010" contain this projectCd.
        val isTelHistory = inquiryHistoryRepository.getValidInquiryHistoryCodes2("010").any { it == detailResponse?.projectCd }
        // Takes the first BaibaiHistoryDto with isMs set and the same projectCd; entries of other
        // types are dropped by filterIsInstance.
        val buyHistory = buyHistoryRepository.getHistories2().filterIsInstance<BaibaiHistoryDto>()
                .firstOrNull { (it.isMs && it.projectCd == detailResponse?.projectCd) }
        // Suggest needs at least one action, a matching history entry with visitCount of 2 or
        // more, and either a visit route or no inquiry history. For example, inquiry only with
        // inquiry history gives false, and visitCount 1 always gives false.
        val isSuggest = (isShiryousi || isVisit || isQuickVisit) &&
                buyHistory != null && buyHistory.visitCount >= 2 &&
                (isVisit || isQuickVisit || !isTelHistory)
        // With a visit route, inquiry history takes precedence, then inquiry availability picks
        // checked_before over the visit-only text. Without a visit route only the inquiry-only
        // text is left, because isSuggest already excludes inquiry history in that case. 0 means
        // no suggest text.
        val suggestTextId = if (isSuggest) {
            if (isVisit || isQuickVisit) {
                if (isTelHistory) {
                    R.string.label_buy_mspropertydetail_footer_suggest_inquired_before
                } else {
                    if (isShiryousi) {
                        R.string.label_buy_mspropertydetail_footer_suggest_checked_before
                    } else {
                        R.string.label_buy_mspropertydetail_footer_suggest_checked_before_visit_only
                    }
                }
            } else {
                R.string.label_buy_mspropertydetail_footer_suggest_checked_before_inquiry_only
            }
        } else 0

        livedata.setValue(Event(
            MsPropertyDetailSubFooterView.FooterVariable().apply {
                this.isTwoButton = isTwoButton
                // The view receives one visit flag that covers both normal and quick visits.
                this.isVisit = isVisit || isQuickVisit
                this.visitButtonText = visitButtonTexts
                this.quickVisitBalloonId = quickVisitBalloonId
                this.isInquiry = isShiryousi
                this.inquiryButtonText = inquiryButtonTexts
                this.inquiryBalloonId = inquiryBalloonId
                this.isTel = isTel
                this.isTelFree = isTelFree
                this.isTelEnabled = isTelEnabled
                this.telButtonText = telButtonTexts
                this.isSuggest = isSuggest
                this.suggestTextId = suggestTextId
            }
        ))
    }

    // 見学／資料ボタンの文言に「無料」ラベルを付ける
    private fun createActionButtonText(isVisit: Boolean): SpannableStringBuilder {
        // The base label is appended unstyled, followed by a styled space and then the styled free
        // label.
        val builder = SpannableStringBuilder()
        builder.append(context.getString(
                if (isVisit) R.string.label_common_buy_visit_button else R.string.label_common_buy_inquiry_button))
        SuumoViewUtil.appendTextAppearance(context, builder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
        SuumoViewUtil.appendTextAppearance(context, builder, context.getString(R.string.label_buy_mspropertydetail_free_button),
                R.style.ui_mspropertydetail_floatbar_free_textview)
        return builder
    }

    // 電話ボタンの文言（無料の場合のみラベルを付け、発信不可なら非活性スタイル）
    private fun createTelButtonText(isTelFree: Boolean, isTelEnabled: Boolean): SpannableStringBuilder {
        // When the number is not free, the builder holds only the tel label.
        val builder = SpannableStringBuilder()
        builder.append(context.getString(R.string.label_buy_mspropertydetail_tel_button))
        if (isTelFree) {
            SuumoViewUtil.appendTextAppearance(context, builder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
            SuumoViewUtil.appendTextAppearance(context, builder, context.getString(R.string.label_buy_mspropertydetail_free_button),
                    if (isTelEnabled) R.style.ui_mspropertydetail_floatbar_free_textview
                    else R.style.ui_mspropertydetail_floatbar_free_disable_textview)
        }
        return builder
    }

    // endregion

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    fun update() {
        // Runs on every ON_RESUME of a lifecycle this observer is added to, so the time window and
        // both histories are read again each time the screen returns.
        publishFooterVariable()
    }

}
