/*
 * Decides which action buttons a property-detail footer shows, and turns a tap on the visit button
 * into a beacon log plus a navigation request. refreshFooter reads msDetail and msQuickVisitInfo,
 * which the caller assigns, along with the clock, the device's telephony support and the inquiry
 * and browsing histories. It then posts a FooterVariable, or null to hide the footer, to
 * footerVariableLiveData, and update runs it whenever an observed lifecycle reaches ON_RESUME.
 * startVisit picks the quick-visit or normal flow from the same quick-visit info, logs the beacon
 * through logHankyoBeacon and posts a TransitionData to the matching LiveData. context and
 * hankyoSufixTag are lateinit and must be set before these methods run.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail

import android.app.Application
import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import beacon.BeaconLogHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView.FooterVariable
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl

/**
 * サブフッターViewModel.
 */
@OpenForTesting
open class MsPropertyDetailSubFooterViewModel(
    application: Application,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val buyHistoryRepository: BuyHistoryRepository,
    val balloonRepository: MsBalloonRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    /**
     * Used by refreshFooter for strings, text styles and the telephony check; if it is not
     * assigned before the first ON_RESUME, update throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Appended to "soku" or "kengaku" in every hankyo_type value, so it must be set before
     * startVisit is called.
     */
    lateinit var hankyoSufixTag: String
    /**
     * Null until assigned; with null, startVisit returns without logging or posting anything.
     */
    var msDetail: MsDetailResponseDto? = null
    var msQuickVisitInfo: MsQuickVisitInfoResponseDto? = null

    /**
     * Carries the built footer state, or a null payload when no button is shown and the footer
     * should be hidden.
     */
    val footerVariableLiveData = MutableLiveData<Event<FooterVariable?>>()

    val flowLiveData = MutableLiveData<Any>()
    val historyLiveData = MutableLiveData<Any>()

    // 見学予約押下：通常のフロー
    val visitTransitionLiveData = MutableLiveData<Any>()
    // 見学予約押下：即時見学予約のフロー
    val quickVisitTransitionLiveData = MutableLiveData<Any>()

    // =======================================================
    // 各種ビーコン送信
    // =======================================================

    /**
     * 見学予約ビーコン送信
     */
    fun logHankyoBeacon(beaconData: BeaconData, isSoku: Boolean) {
        // Example: isSoku true with a suffix "_x" gives hankyo_type "soku_x", and false gives
        // "kengaku_x".
        BeaconLogHelper.addParam(
            "hankyo_type",
            (if (isSoku) "soku" else "kengaku") + hankyoSufixTag,
            beaconData)
        // The param is added to beaconData before this send, so the sent beacon carries
        // hankyo_type.
        BkRepository.send(bkRepository, "Kengaku", beaconData)
    }

    // =======================================================
    // 画面表示更新
    // =======================================================

    /**
     * フッターの表示・非表示変更.
     */
    fun refreshFooter() {
        val isInquiry = "1" == msDetail?.shiryoSeikyuFlg
        val isRaijoYoyaku = MsDetailUtil.isRaijoYoyakuAvailable(msDetail)
        val isQuickVisit = MsDetailUtil.isQuickVisitAvailable(msQuickVisitInfo)

        // 現在時刻
        val now = SimpleDateFormat("HH:mm:ss", Locale.JAPAN).format(Date())
        // The call button can appear only inside this window; SimpleDateFormat reads the device's
        // default time zone, and Locale.JAPAN only sets formatting.
        val isTimeOk = SuumoDateUtil.isBetween(now, "08:00:00", "19:59:59", "HH:mm:ss")

        val netToiawaseTel = msDetail?.netToiawaseTel
        val isTelFree = "1" == msDetail?.netToiawaseMuryo

        // 現在表示するボタン種類を取得する。
        val btComm = isTimeOk && IntentUtil.hasTelephonyFeature(context) && !netToiawaseTel.isNullOrBlank()
        // The visit button appears when either regular reservation or quick visit is available.
        val btVisit = (isRaijoYoyaku || isQuickVisit)
        val btTel = btComm
        // Examples: tel shown, no inquiry and visit shown give true; inquiry shown and visit
        // hidden give true; inquiry and visit both shown give false whatever tel is.
        val btTwo = (btTel && (!isInquiry) && (btVisit)) || (isInquiry && (!btVisit))

        // どのボタンも表示しない場合は、フッターを非表示にして終わる。
        if (!isInquiry && !btVisit && !btTel) {
            // With a null payload nothing below runs, so no strings are built and no histories are
            // read.
            footerVariableLiveData.setValue(Event<FooterVariable?>(null))
            return
        }

        // 見学へ進むボタン
        val visitTextBuilder = SpannableStringBuilder()
        SuumoViewUtil.appendText(visitTextBuilder, context.getString(R.string.label_common_buy_visit_button))
        SuumoViewUtil.appendTextAppearance(context, visitTextBuilder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
        SuumoViewUtil.appendTextAppearance(context, visitTextBuilder, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)

        // 請求へ進むボタン
        val requestTextBuilder = SpannableStringBuilder()
        SuumoViewUtil.appendText(requestTextBuilder, context.getString(R.string.label_common_buy_inquiry_button))
        SuumoViewUtil.appendTextAppearance(context, requestTextBuilder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
        SuumoViewUtil.appendTextAppearance(context, requestTextBuilder, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)

        // Unlike btComm, this ignores the time window; it only sets the enabled flag and picks the
        // style of the free label.
        val isTelEnabled = (IntentUtil.hasTelephonyFeature(context) && netToiawaseTel != null && !netToiawaseTel.isNullOrBlank())

        // 電話するボタン
        val callTextBuilder = SpannableStringBuilder()
        SuumoViewUtil.appendText(callTextBuilder, context.getString(R.string.label_buy_mspropertydetail_tel_button))
        // The free label is added only for toll-free numbers, in the disabled style when calling
        // is not possible.
        if (isTelFree) {
            SuumoViewUtil.appendTextAppearance(context, callTextBuilder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
            SuumoViewUtil.appendTextAppearance(context, callTextBuilder, context.getString(R.string.label_buy_mspropertydetail_free_button), if (isTelEnabled) R.style.ui_mspropertydetail_floatbar_free_textview else R.style.ui_mspropertydetail_floatbar_free_disable_textview)
        }

        // 資料請求吹き出し
        val quickResId = if (isQuickVisit) MsBalloonRepository.getQuickVisitBalloon(msQuickVisitInfo) else 0
        // quickResId stays 0 when quick visit is unavailable; the inquiry balloon comes from the
        // repository instance, while the quick-visit balloon comes from a companion function.
        val resID = balloonRepository.getInquiryBalloon(isInquiry)

        // サジェストを表示するか
        // 請求済みの場合（請求一覧に含まれている）
        val appliedProjectList = inquiryHistoryRepository.getProjectCodes("010")
        // With a null projectCd, the lookup checks for null in the project codes listed under
        // "010".
        val isInquiredBefore = appliedProjectList.contains(msDetail?.projectCd)
        val baibaiHistoryList = buyHistoryRepository.getHistories().filterIsInstance<BaibaiHistoryDto>()
        // first needs a browsing-history entry that isMs and matches this project; with none it
        // throws NoSuchElementException, so such a history must exist before the footer refreshes.
        val buyHistoryDto = baibaiHistoryList.first { it.isMs() && it.projectCd == msDetail?.projectCd }
        // 2回以上閲覧していて、表示できるボタンがある場合にサジェストする
        val isSuggest = !((!isInquiry && !btVisit) || buyHistoryDto.visitCount < 2 || (!btVisit && isInquiredBefore))
        // isSuggest needs an inquiry or visit button, at least 2 views, and must not be the case
        // of no visit button with an earlier inquiry. Example: inquiry only, visitCount 3 and no
        // earlier inquiry give true and the inquiry-only text; visitCount 1 gives false and 0.
        val suggestText: Int = when {
            !isSuggest -> 0
            // When isSuggest holds, an earlier inquiry is only possible with a visit button shown,
            // so this text takes priority over the btVisit && isInquiry case.
            isInquiredBefore -> {
                R.string.label_buy_mspropertydetail_footer_suggest_inquired_before
            }
            btVisit && isInquiry -> {
                R.string.label_buy_mspropertydetail_footer_suggest_checked_before
            }
            !btVisit && isInquiry -> {
                R.string.label_buy_mspropertydetail_footer_suggest_checked_before_inquiry_only
            }
            btVisit && !isInquiry -> {
                R.string.label_buy_mspropertydetail_footer_suggest_checked_before_visit_only
            }
            else -> {
                return
            }
        }

        // All flags and texts are computed before this point, so the posted object holds one
        // consistent snapshot.
        val footerVariable = FooterVariable().apply {
            setTwoButton = btTwo
            setVisit = btVisit
            subFooterVisitButtonText = visitTextBuilder
            setHaveQuickBalloon = quickResId
            setInquiry = isInquiry
            subFooterInquiryButtonText = requestTextBuilder
            setHaveBalloon = resID
            setTel = btTel
            setTelFree = isTelFree
            setTelEnable = isTelEnabled
            subFooterTelButtonText = callTextBuilder
            setSuggest = isSuggest
            setSuggestText = suggestText
        }

        // setValue must run on the main thread, which holds when the call comes from the ON_RESUME
        // callback.
        footerVariableLiveData.setValue(Event<FooterVariable?>(footerVariable))
    }

    // =======================================================
    // visit
    // =======================================================

    /**
     * 見学予約ボタン押下.
     */
    fun startVisit(beaconData: BeaconData) {
        // Without a project code, nothing is logged or posted.
        val projectCd = msDetail?.projectCd ?: return

        // 即時見学が可能
        if (MsDetailUtil.isQuickVisitAvailable(msQuickVisitInfo)) {

            // The beacon is sent before the null and URL checks, so it is logged even when no
            // quick-visit transition follows.
            logHankyoBeacon(beaconData, true)
            val quickVisitInfo = msQuickVisitInfo ?: return
            // 即時見学予約が有れば飛ぶ
            quickVisitInfo.sokujiYoyakuUrl?.also {
                // When sokujiYoyakuUrl is null, no transition is posted.
                val paramDto = MsQuickVisitParamDto().apply {
                    this.projectCd = projectCd
                    // This is the same "010" type used by the normal flow and by the
                    // inquiry-history lookup.
                    type = "010"
                    // context must be initialized before building the URL
                    context
                    url = RentBuyUrl.buildUrl(it, null)
                }
                // Goes to quickVisitTransitionLiveData, kept apart from the normal flow's
                // LiveData, and carries no BeaconFlowData.
                BeaconLogHelper.setLiveDataValue(TransitionData(paramDto), quickVisitTransitionLiveData)
            }

        } else {
            logHankyoBeacon(beaconData, false)

            val paramDto = BuyVisitParamDto().apply {
                this.projectCd = projectCd
                from = 1
                type = "010"
            }
            // The normal flow sends a BeaconFlowData with an NcParam built from the same
            // projectCd, alongside the visit param DTO.
            val flowData = BeaconFlowData().apply {
                type = "010"
                ncParam = NcParam(projectCd)
            }
            BeaconLogHelper.setLiveDataValue(TransitionData(paramDto, flowData), visitTransitionLiveData)
        }
    }

    // =======================================================
    // lifecycle
    // =======================================================

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun update() {
        // 表示状態更新
        refreshFooter()
    }
}
