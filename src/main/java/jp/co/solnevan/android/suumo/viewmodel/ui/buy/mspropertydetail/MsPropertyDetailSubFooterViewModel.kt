/*
 * Decides which buttons, labels, balloons and suggestion text the property detail footer shows,
 * and turns a visit tap into a navigation event. buildFooterState reads detailResponse,
 * quickVisitInfo and context, combines ResponseValidator checks with balloonRepository results and
 * the inquiry and browsing histories, and posts one FooterVariable event (or a null event) into
 * footerState. update runs buildFooterState on each ON_RESUME once the view model is registered as
 * a lifecycle observer. onVisitClicked sends a "Kengaku" beacon and then posts either a
 * quick-visit or a regular visit transition. context and hankyoSufixTag are lateinit, so they must
 * be assigned before either path runs.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertydetail

import android.app.Application
import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.appcompat.widget.i_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import web.UrlUtil

import java.util.NoSuchElementException

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView

import kotlin.Pair

import inquiry.InquiryHistoryRepository

import common.Event
import common.ToastHelper

import balloon.BalloonRepository

import validator.ResponseValidator

import history.BuyHistoryRepository

import base.BaseViewModel

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

import transition.TransitionData

open class MsPropertyDetailSubFooterViewModel(
        application: Application,
        val inquiryHistoryRepository: InquiryHistoryRepository,
        val buyHistoryRepository: BuyHistoryRepository,
        val balloonRepository: BalloonRepository,
        val bkRepository: BkRepository) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    /**
     * Holds the response that the footer state and the visit transition are built from; when it is
     * null, onVisitClicked does nothing.
     */
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so the owner sets both before resume or any click.
     */
    lateinit var context: Context
    lateinit var hankyoSufixTag: String
    /**
     * An Event wrapping null tells the observer that no footer button applies.
     */
    var footerState = MutableLiveData<Event<MsPropertyDetailSubFooterView.FooterVariable>>()
    val detailWithTag = MutableLiveData<Event<Pair<MsDetailResponseDto, String>>>()
    var inquiryLiveData = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var buyVisitLiveData = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var quickVisitLiveData = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()

    /**
     * Tags the beacon with the visit kind plus the suffix, e.g. isSoku true with suffix "_a" gives
     * hankyo_type "soku_a", before sending it to the BEACON target.
     */
    fun trackKengakuBeacon(beaconData: BeaconData, isSoku: Boolean) {
        val kengaku = (if (isSoku) "soku" else "kengaku") + hankyoSufixTag
        beaconData.putExtra("hankyo_type", kengaku)
        bkRepository.trackEvent("Kengaku", beaconData, BkRepository.Target.BEACON)
    }

    fun onVisitClicked(beaconData: BeaconData) {
        // Without a projectCd no beacon is sent and no transition is posted.
        val projectCd = detailResponse?.projectCd ?: return
        // Quick visit wins over the regular visit flow whenever the validator accepts
        // quickVisitInfo.
        if (ResponseValidator.isQuickVisitAvailable(quickVisitInfo)) {
            trackKengakuBeacon(beaconData, isSoku = true)
            val url = quickVisitInfo?.sokujiYoyakuUrl
            // When the quick-visit URL is null, the beacon has already been sent but no transition
            // is posted.
            if (url != null) {
                quickVisitLiveData.value = Event(TransitionData(MsQuickVisitParamDto().apply {
                    this.type = "010"
                    this.projectCd = projectCd
                    this.url = UrlUtil.buildUrl(url, null)
                }))
            }
        } else {
            trackKengakuBeacon(beaconData, isSoku = false)
            // The flow data travels with the transition as its second argument, so the next screen
            // receives the same flow name and project code.
            val beaconTransData = BeaconFlowData().apply {
                flowName = "010"
                ncParam = NcParam(projectCd)
            }
            buyVisitLiveData.value = Event(TransitionData(BuyVisitParamDto().apply {
                this.type = "010"
                this.projectCd = projectCd
                from = 1
            }, beaconTransData))
        }
    }

    fun buildFooterState() {
        // Only the exact string "1" turns the balloon on; null or any other value leaves it off.
        val isShiryoFreeBalloonVisible = "1" == detailResponse?.shiryoSeikyuFlg
        val visibleVisitButton = ResponseValidator.isVisitAvailable(detailResponse)
        val visibleSokujiButton = ResponseValidator.isQuickVisitAvailable(quickVisitInfo)
        // The tel button needs all three checks, including a non-blank phone number in the
        // response.
        val visibleTelButton = ResponseValidator.isTelInquiryEnabled()
                && i_2.d(context)
                && !detailResponse?.netToiawaseTel.isNullOrBlank()
        // With none of the four elements visible the footer is hidden, and the balloons and
        // histories are never queried.
        if (isShiryoFreeBalloonVisible.not()
                && visibleVisitButton.not()
                && visibleSokujiButton.not()
                && visibleTelButton.not()) {
            footerState.postValue(Event(null))
            return
        }

        // && binds tighter than ||, so this is true either when tel is shown, the balloon is
        // hidden and some visit button is shown, or when the balloon is shown and neither visit
        // button is. E.g. balloon on, visit off, sokuji off gives true whatever tel is.
        val visibleKengakuButton = visibleTelButton
                && isShiryoFreeBalloonVisible.not()
                && (visibleVisitButton || visibleSokujiButton)
                || (isShiryoFreeBalloonVisible and
                visibleVisitButton.not() and visibleSokujiButton.not())

        // Both button labels are the main label, a styled space and a styled free label, built the
        // same way.
        val visitButtonText = SpannableStringBuilder().apply {
            ToastHelper.appendText(this, context.getString(R.string.label_common_buy_visit_button))
            ToastHelper.appendStyledText(context, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
            ToastHelper.appendStyledText(context, this, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)
        }

        val inquiryButtonText = SpannableStringBuilder().apply {
            ToastHelper.appendText(this, context.getString(R.string.label_common_buy_inquiry_button))
            ToastHelper.appendStyledText(context, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
            ToastHelper.appendStyledText(context, this, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)
        }

        // TEL
        val telButtonTextEnable = i_2.d(context)
                && !detailResponse?.netToiawaseTel.isNullOrBlank()
        val telText = SpannableStringBuilder().apply {
            ToastHelper.appendText(this, context.getString(R.string.label_buy_mspropertydetail_tel_button))
            if ("1" == detailResponse?.netToiawaseMuryo) { // 無料
                ToastHelper.appendStyledText(context, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                ToastHelper.appendStyledText(context, this, context.getString(R.string.label_buy_mspropertydetail_free_button),
                        if (telButtonTextEnable) R.style.ui_mspropertydetail_floatbar_free_textview
                        else R.style.ui_mspropertydetail_floatbar_free_disable_textview)
            }
        }

        // 0 stands for no quick-visit balloon when the quick-visit button is hidden.
        val sokujiBalloon: Int = if (visibleSokujiButton) {
            balloonRepository.getSokujiBalloon(quickVisitInfo)
        } else {
            0
        }

        val shiryoSeikyuBalloon = balloonRepository.getShiryoSeikyuBalloon(isShiryoFreeBalloonVisible)

        // The inquiry button shares the netToiawaseMuryo flag that adds the free suffix to the tel
        // label.
        val inquiryVisible = "1" == detailResponse?.netToiawaseMuryo

        // True when this project's code is among those already inquired about under "010"; a null
        // projectCd is looked up as null.
        val historyList = inquiryHistoryRepository.getInquiredProjectCds("010")
        val hasHistory = historyList.contains(detailResponse?.projectCd)

        // Only BaibaiHistoryDto entries are kept, and the first Ms entry with this projectCd
        // decides the whole footer state.
        val mshistoryList = buyHistoryRepository.getHistories()
                .filterIsInstance<BaibaiHistoryDto>()
        for (history in mshistoryList) {
            if (history.isMs() && history.projectCd == detailResponse?.projectCd) {
                // Cases are checked in order: the first only matches when tel is the sole visible
                // element, and a visitCount of 0 or 1 also suppresses the suggestion.
                val showSuggestText = when {
                    isShiryoFreeBalloonVisible.not() && visibleVisitButton.not() && visibleSokujiButton.not() -> false
                    history.visitCount < 2 -> false
                    visibleVisitButton.not() && visibleSokujiButton.not() && hasHistory -> false
                    else -> true
                }
                // Picks a string resource by visit availability, inquiry history and balloon; e.g.
                // visit available, no inquiry, balloon off gives the visit-only checked-before
                // text, and 0 means no text.
                val suggestText = if (showSuggestText) {
                    // [来場可能物件] or [即時来場物件]のとき
                    if (visibleVisitButton || visibleSokujiButton) {
                        if (hasHistory) {
                            R.string.label_buy_mspropertydetail_footer_suggest_inquired_before
                        } else {
                            when {
                                isShiryoFreeBalloonVisible ->
                                    R.string.label_buy_mspropertydetail_footer_suggest_checked_before
                                else ->
                                    R.string.label_buy_mspropertydetail_footer_suggest_checked_before_visit_only
                            }
                        }
                    } else {
                        // [来場可能物件]でも[即時来場物件]でもないとき
                        if (hasHistory) {
                            R.string.label_buy_mspropertydetail_footer_suggest_inquired_before
                        } else {
                            R.string.label_buy_mspropertydetail_footer_suggest_checked_before_inquiry_only
                        }
                    }
                } else {
                    0
                }
                // postValue lets this run off the main thread; the observer receives the event
                // later on the main thread.
                footerState.postValue(Event(
                        MsPropertyDetailSubFooterView.FooterVariable(
                                kengakuButtonVisible = visibleKengakuButton,
                                visitButtonVisible = visibleVisitButton || visibleSokujiButton,
                                visitButtonText = visitButtonText,
                                sokujiBalloon = sokujiBalloon,
                                shiryoSeikyuBalloonVisible = isShiryoFreeBalloonVisible,
                                inquiryButtonText = inquiryButtonText,
                                shiryoSeikyuBalloon = shiryoSeikyuBalloon,
                                telButtonVisible = visibleTelButton,
                                inquiryButtonVisible = inquiryVisible,
                                telButtonEnable = telButtonTextEnable,
                                telButtonText = telText,
                                showSuggest = showSuggestText,
                                suggestText = suggestText
                        )))
                // Stops at the first matching history so exactly one state is posted per call.
                return
            }
        }
        // Reached when no Ms history entry matches the project, so the call throws
        // NoSuchElementException and posts no footer state.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Rebuilding on every resume picks up history and balloon changes made while the screen was in
     * the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun update() {
        buildFooterState()
    }

}
