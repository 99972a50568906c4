/*
 * Decides which contact and visit actions the property detail screen offers and turns a visit tap
 * into a navigation event. Before use, callers must store the detail response and quick-visit info
 * in detailResponse and quickVisitInfo, and must set context and hankyoSufixTag. On each ON_RESUME
 * of an observed lifecycle, update calls updateFloatBar, which derives availability flags, builds
 * styled labels and balloon ids, and posts either an ActionVariable or an Event(null) to
 * actionLiveData. onVisitClick logs a Kengaku beacon and then posts either a quick-visit or a
 * regular visit transition, chosen by quick-visit availability.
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
import ha.UrlUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import kotlin.Pair
import n9.Event
import n9.ToastHelper
import o8.BalloonRepository
import o9.ResponseValidator
import p9.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import w8.TransitionData

open class MsPropertyDetailSubActionViewModel(
    application : Application,
    val balloonRepository: BalloonRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application),
    LifecycleObserver
{
    // Read by updateFloatBar and onVisitClick, so it must be assigned before the observed owner
    // first resumes; otherwise the lateinit access throws.
    lateinit var context: Context
    // Appended verbatim to the hankyo_type beacon value, so it must be set before any visit tap.
    lateinit var hankyoSufixTag: String

    // Carries Event(null) when none of the visit or brochure options apply, so observers must
    // handle a null payload.
    var actionLiveData = MutableLiveData<Event<MsPropertyDetailSubActionView.ActionVariable>>()

    val detailLiveData = MutableLiveData<Event<Pair<MsDetailResponseDto, String>>>()

    var inquiryLiveData = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var buyVisitLiveData = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var quickVisitLiveData = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()

    // Inputs for both updateFloatBar and onVisitClick; while detailResponse is null, every flag
    // derived from it is false and visit taps are ignored.
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    fun trackHankyo(beaconData: BeaconData, hayaiyoyaku: Boolean) {
        // For example, hayaiyoyaku true with a suffix of "_a" yields "soku_a", and false yields
        // "kengaku_a".
        beaconData["hankyo_type"] = "${if (hayaiyoyaku) "soku" else "kengaku"}${hankyoSufixTag}"
        bkRepository.trackEvent("Kengaku", beaconData, BkRepository.Target.BEACON)
    }

    fun onVisitClick(beaconData: BeaconData) {
        // With no detail response or project code, the tap is dropped before any tracking happens.
        val projectCode = detailResponse?.projectCd ?: return
        // The same availability check that chooses this branch also drives actionBalloonId in
        // updateFloatBar.
        if (ResponseValidator.isQuickVisitAvailable(quickVisitInfo)) {
            trackHankyo(beaconData, true)
            // The beacon has already been sent, so a null sokujiYoyakuUrl yields tracking without
            // a navigation event.
            quickVisitInfo?.sokujiYoyakuUrl?.let {
                quickVisitLiveData.l(
                    Event(
                        TransitionData(
                            MsQuickVisitParamDto().apply {
                                this.projectCd = projectCode
                                this.type = "010"
                                // fails early when the context has not been set yet
                                context
                                this.url = UrlUtil.buildUrl(it, null)
                            }
                        )
                    )
                )
            }
        } else {
            trackHankyo(beaconData, false)

            // A regular visit carries from = 1, type "010" and a beacon flow "010" keyed by the
            // project code.
            buyVisitLiveData.l(
                Event(
                    TransitionData(
                        BuyVisitParamDto().apply {
                            this.projectCd = projectCode
                            this.from = 1
                            this.type = "010"
                        },
                        BeaconFlowData().apply {
                            this.flowName = "010"
                            this.ncParam = NcParam(projectCode)
                        }
                    )
                )
            )
        }
    }

    fun updateFloatBar() {
        // Brochure requests count only for the exact string "1"; for a null response, null == "1"
        // is false.
        val hasRentalFee = "1" == detailResponse?.shiryoSeikyuFlg
        val hasVisitSetting = ResponseValidator.isVisitAvailable(detailResponse)
        val hasQuickVisitSetting = ResponseValidator.isQuickVisitAvailable(quickVisitInfo)
        // All three conditions must hold, and the blank check treats a missing response or number
        // as having no phone contact.
        val hasPhoneNumber = ResponseValidator.isTelInquiryEnabled() && i_2.d(context) && !detailResponse?.netToiawaseTel.isNullOrBlank()
        // Any one of the three flags is enough to build the bar; the phone flag alone does not
        // build it.
        if (hasRentalFee || hasVisitSetting || hasQuickVisitSetting) {
            val actionText = SpannableStringBuilder().apply {
                ToastHelper.appendText(this, context.getString(R.string.label_common_buy_visit_button))
                ToastHelper.appendStyledText(context, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                ToastHelper.appendStyledText(context, this, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)
            }
            val kengakuText = SpannableStringBuilder().apply {
                ToastHelper.appendText(this, context.getString(R.string.label_common_buy_inquiry_button))
                ToastHelper.appendStyledText(context, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                ToastHelper.appendStyledText(context, this, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)
            }
            // Zero is used when quick visit is unavailable; the inquiry balloon instead depends on
            // whether brochure requests are allowed.
            val actionBalloonId = if(hasQuickVisitSetting) balloonRepository.getQuickVisitBalloonId(quickVisitInfo) else 0
            val kengakuBalloonId = balloonRepository.getInquiryBalloonId(hasRentalFee)

            val isKansaiSpMail = "1" == detailResponse?.netToiawaseMuryo

            // Visibility ignores hasRentalFee: with only shiryoSeikyuFlg "1", an ActionVariable is
            // still posted, with isFloatBarVisible false and isActionEnabled true.
            actionLiveData.l(
                Event(
                    MsPropertyDetailSubActionView.ActionVariable(
                        isFloatBarVisible = hasVisitSetting || hasQuickVisitSetting,
                        actionText = actionText,
                        actionBalloonId = actionBalloonId,
                        isActionEnabled = hasRentalFee,
                        isCallEnabled = hasPhoneNumber,
                        kengakuText = kengakuText,
                        kengakuBalloonId = kengakuBalloonId,
                        isKansaiSpMail = isKansaiSpMail
                    )
                )
            )
        } else {
            actionLiveData.l(Event(null))
        }
    }

    // Registered through the annotation, so this method runs on every resume of an owner this
    // object observes and needs context to be set by then.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun update() {
        updateFloatBar()
    }
}
