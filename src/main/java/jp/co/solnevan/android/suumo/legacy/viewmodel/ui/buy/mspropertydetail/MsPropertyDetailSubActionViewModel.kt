/*
 * Builds the state of a property-detail action bar (visit, inquiry, telephone) from detailResponse
 * and quickVisitInfo, and turns a visit request into a beacon log plus a transition. update is
 * tied to ON_RESUME and recomputes everything through updateActionVariable, emitting one Event.
 * requestVisit chooses quick visit over regular visit whenever quick visit is available, logs
 * through trackKengakuRequest, and posts to the matching transition LiveData. context is read by
 * updateActionVariable and hankyoSufixTag by trackKengakuRequest; both are lateinit and throw if
 * read before being set.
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
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl

@OpenForTesting
open class MsPropertyDetailSubActionViewModel(
    application: Application,
    private val balloonRepository: MsBalloonRepository,
    private val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    /**
     * Appended directly after "soku" or "kengaku" in the hankyo_type beacon parameter.
     */
    lateinit var hankyoSufixTag: String
    lateinit var context: Context

    val actionLiveData = MutableLiveData<Event<MsPropertyDetailSubActionView.ActionVariable?>>()
    val statusLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val visitTransitionData = MutableLiveData<Any?>()
    val quickVisitTransitionData = MutableLiveData<Any?>()

    /**
     * Both responses are set from outside. A null detailResponse makes isInquiry, isTel and
     * isTelFree false; how the MsDetailUtil checks treat null is decided there.
     */
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    // ------------------------------------- UI
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun update() {
        updateActionVariable()
    }

    fun updateActionVariable() {
        // Inquiry is offered only when the flag is exactly "1"; any other value or null means no
        // inquiry.
        val isInquiry = "1" == detailResponse?.shiryoSeikyuFlg
        val isVisit = MsDetailUtil.isRaijoYoyakuAvailable(detailResponse)
        val isQuickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)

        // Tel
        val isTel: Boolean = if (SuumoDateUtil.isCallPeriod(
                SimpleDateFormat("HH:mm:ss", Locale.JAPAN).format(Date()),
                "08:00:00",
                "19:59:59",
                "HH:mm:ss"
            ) && IntentUtil.hasTelephonyFeature(context)
        ) {
            detailResponse?.netToiawaseTel.isNullOrBlank().not()
        } else {
            false
        }
        val isTelFree = "1" == detailResponse?.netToiawaseMuryo

        // 全部OFFはとばす
        if (!isInquiry && !isVisit && !isQuickVisit) {
            actionLiveData.value = Event(null)
            return
        }

        // Each button label is the base label, then a styled single space, then the styled free
        // label; the two builders differ only in their base label.
        val visitButtonText = SpannableStringBuilder()
        SuumoViewUtil.appendText(
            builder = visitButtonText,
            valueText = context.getString(R.string.label_common_buy_visit_button)
        )
        SuumoViewUtil.appendTextAppearance(
            context = context,
            builder = visitButtonText,
            value = " ",
            resId = R.style.ui_mspropertydetail_floatbar_free_space_textview
        )
        SuumoViewUtil.appendTextAppearance(
            context = context,
            builder = visitButtonText,
            value = context.getString(R.string.label_buy_mspropertydetail_free_button),
            resId = R.style.ui_mspropertydetail_floatbar_free_textview
        )

        val inquiryButtonText = SpannableStringBuilder()
        SuumoViewUtil.appendText(
            builder = inquiryButtonText,
            valueText = context.getString(R.string.label_common_buy_inquiry_button)
        )
        SuumoViewUtil.appendTextAppearance(
            context = context,
            builder = inquiryButtonText,
            value = " ",
            resId = R.style.ui_mspropertydetail_floatbar_free_space_textview
        )

        SuumoViewUtil.appendTextAppearance(
            context = context,
            builder = inquiryButtonText,
            value = context.getString(R.string.label_buy_mspropertydetail_free_button),
            resId = R.style.ui_mspropertydetail_floatbar_free_textview
        )

        // The quick-visit balloon is fetched only when quick visit is available, otherwise 0. The
        // inquiry balloon is fetched every time, with isInquiry passed through.
        val quickVisitBalloonId =
            if (isQuickVisit) balloonRepository.getQuickVisitBalloon(quickVisitInfo) else 0

        val inquiryBalloonId =
            balloonRepository.getInquiryBalloon(isInquiry)

        actionLiveData.value = Event(
            MsPropertyDetailSubActionView.ActionVariable().apply {
                // One visit button covers both regular and quick visit, so this is true when
                // either is available.
                this.isVisit = if (isVisit) true else isQuickVisit
                this.visitButtonText = visitButtonText
                this.quickVisitBalloonId = quickVisitBalloonId
                this.isInquiry = isInquiry
                this.inquiryButtonText = inquiryButtonText
                this.inquiryBalloonId = inquiryBalloonId
                this.isTel = isTel
                this.isTelFree = isTelFree
            }
        )
    }
    // ------------------------------------- /UI

    // ------------------------------------- UI Function
    fun trackKengakuRequest(beaconData: BeaconData, isQuickVisit: Boolean = false) {
        // hankyo_type is "soku" for quick visit or "kengaku" otherwise, followed by
        // hankyoSufixTag; e.g. tag "_x" with quick visit gives "soku_x". The Kengaku log is sent
        // with no explicit target.
        BeaconLogHelper.addParam(
            "hankyo_type",
            "${if (isQuickVisit) {
                "soku"
            } else {
                "kengaku"
            }}$hankyoSufixTag",
            beaconData
        )
        bkRepository.sendLog("Kengaku", beaconData)
    }

    fun requestVisit(beaconData: BeaconData) {
        // Without a projectCd, nothing is logged or posted.
        val projectCd = detailResponse?.projectCd ?: return

        // Quick visit takes priority. Its beacon is sent even when sokujiYoyakuUrl is null, in
        // which case no transition is posted.
        if (MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)) {
            trackKengakuRequest(beaconData, true)
            // 遷移データ作成
            val transitionDataLiveData = quickVisitTransitionData
            quickVisitInfo
                ?.sokujiYoyakuUrl
                ?.let {
                    val param = MsQuickVisitParamDto()
                        .apply {
                            this.projectCd = projectCd
                            this.type = "010"
                            // the context must be set before the url is built
                            context
                            this.url = RentBuyUrl.buildUrl(it, null)
                        }

                    // Unlike the regular-visit transition below, this one carries no
                    // BeaconFlowData.
                    BeaconLogHelper.setLiveDataValue(
                        TransitionData(param),
                        transitionDataLiveData
                    )
                }

        } else {
            trackKengakuRequest(beaconData)

            // 遷移データ作成
            val transitionDataLiveData = visitTransitionData
            // The flow data links the regular-visit transition to the same projectCd through
            // NcParam.
            val baseData = BeaconFlowData()
                .apply {
                    propertyType = "010"
                    nc = NcParam(projectCd)
                }
            val param = BuyVisitParamDto()
                .apply {
                    this.projectCd = projectCd
                    this.from = 1
                    this.type = "010"
                }

            BeaconLogHelper.setLiveDataValue(
                TransitionData(param, baseData),
                transitionDataLiveData
            )
        }
    }
    // ------------------------------------- /UI Function
}
