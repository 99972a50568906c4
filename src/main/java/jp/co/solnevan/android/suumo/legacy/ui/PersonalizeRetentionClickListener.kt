/*
 * Handles clicks on the retention view's buttons and on a visit button of the inquiry finish
 * screen, using one listener class. A private kind is fixed by which public constructor is used:
 * kind 0 routes by the clicked property, kind 1 acts on every property in the view model's current
 * list, and kind 2 serves the finish activity. Kinds 0 and 1 first log a beacon through the view
 * model's BkRepository. They then hand a TransitionData to one of the view model's LiveData fields
 * instead of starting a screen. Kind 2 starts the next activity itself.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.view.KeyEvent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView.RetentionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.RalvoVelFinishActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import org.apache.commons.lang3.StringUtils

// Click handling of the retention view buttons and the inquiry finish visit button; kind selects which one.
class PersonalizeRetentionClickListener private constructor(
    val kind: Int,
    val view: KeyEvent.Callback,
    val payload: Any?,
    val code: String,
    val flag: Boolean,
) : View.OnClickListener {
    /**
     * Only parameter order separates this constructor (code before payload, kind 0) from the next
     * one (payload before code, kind 1), so swapping the arguments at a call site changes the
     * behaviour without any error.
     */
    constructor(view: PersonalizeRetentionView, code: String, payload: PersonalizeRetentionView.RetentionData.Property, flag: Boolean) : this(0, view, payload, code, flag)
    constructor(view: PersonalizeRetentionView, payload: PersonalizeRetentionView.RetentionData.Property, code: String, flag: Boolean) : this(1, view, payload, code, flag)
    /**
     * flag comes first here. payload is a Triple whose second element must be a String URL when
     * flag is true.
     */
    constructor(flag: Boolean, view: RalvoVelFinishActivity, code: String, payload: Triple<*, *, *>) : this(2, view, payload, code, flag)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val pView = view as PersonalizeRetentionView
                val vModel = pView.viewModel
                val data = payload as RetentionData.Property
                val clazz = pView.activity.javaClass
                val beaconData = BeaconData(clazz)
                val cd = data.propertyCd
                // The value logged under action_type comes from code through the view model's
                // buildTypeKey.
                val target = vModel.buildTypeKey(code)
                val paramKey = "action_type"
                val param = Param(paramKey, target)
                beaconData.addParam(param)
                // Code "040" passes the property code with beacon type "bc", and every other code
                // uses "nc". For example, "020" gives nc.
                if (code == "040") {
                    val beaconType = "bc"
                    com.salesforce.marketingcloud.SharedHelpers.addBeaconParam(beaconType, cd, beaconData)
                } else {
                    val beaconType = "nc"
                    com.salesforce.marketingcloud.SharedHelpers.addBeaconParam(beaconType, cd, beaconData)
                }
                val bkRepository = vModel.bkRepository
                // The beacon is sent under the name RetentionButton before any routing, so it is
                // logged whichever branch follows.
                BkRepository.trackEventBeacon(bkRepository, "RetentionButton", beaconData)
                // Routing order matters. "040" is checked first and returns, so flag has no effect
                // for it. For other codes, flag wins over the "010" check.
                if (code == "040") {
                    val dto = RentDetailParamDto(cd)
                    val dFlow = BeaconFlowData()
                    // The flow carries the prefecture code saved in preferences under
                    // prefecture_cd.
                    dFlow.prefecture(PreferenceUtil.getString(vModel.getApplication<android.app.Application>(), "prefecture_cd"))
                    vModel.retentionLiveData.setValue(TransitionData(dto, dFlow))
                    return
                }
                val dto1 = BuyDetailParamDto()
                dto1.type = code
                dto1.projectCd = cd
                // Only this branch adds an NcParam holding the property code to the flow.
                if (flag) {
                    val dFlow1 = BeaconFlowData()
                    dFlow1.pageType = code
                    dFlow1.domain(BeaconUtil.normalizeCategoryCode(code))
                    dFlow1.ncParam = NcParam(cd)
                    vModel.historyLiveData.setValue(TransitionData(dto1, dFlow1))
                    return
                }
                // Example: code "010" with flag false goes to bookmarkLiveData, while "020" with
                // flag false falls through to inquiryLiveData.
                if (StringUtils.equals(code, "010")) {
                    val dFlow2 = BeaconFlowData()
                    dFlow2.pageType = code
                    dFlow2.domain(BeaconUtil.normalizeCategoryCode(code))
                    vModel.bookmarkLiveData.setValue(TransitionData(dto1, dFlow2))
                    return
                }
                val dFlow3 = BeaconFlowData()
                dFlow3.pageType = code
                dFlow3.domain(BeaconUtil.normalizeCategoryCode(code))
                vModel.inquiryLiveData.setValue(TransitionData(dto1, dFlow3))
            }
            1 -> {
                val pView = view as PersonalizeRetentionView
                val vModel = pView.viewModel
                val data = payload as RetentionData.Property
                val clazz = pView.activity.javaClass
                val beaconData = BeaconData(clazz)
                val cd = data.propertyCd
                // Same beacon set-up as kind 0, except that the key is hankyo_type.
                val target = vModel.buildTypeKey(code)
                val paramKey = "hankyo_type"
                val param = Param(paramKey, target)
                beaconData.addParam(param)
                if (code == "040") {
                    val beaconType = "bc"
                    com.salesforce.marketingcloud.SharedHelpers.addBeaconParam(beaconType, cd, beaconData)
                } else {
                    val beaconType = "nc"
                    com.salesforce.marketingcloud.SharedHelpers.addBeaconParam(beaconType, cd, beaconData)
                }
                val target2 = BkRepository.Target.BEACON_KINESIS
                val bkRepository = vModel.bkRepository
                val screenName = "Hankyo"
                // Unlike kind 0, this event is sent under the name Hankyo with the explicit
                // BEACON_KINESIS target.
                bkRepository.trackEvent(screenName, beaconData, target2)
                val propertyList = vModel.propertyListLiveData
                // The branch is chosen by the type of the list currently held in
                // propertyListLiveData, not by code. A null value skips the "040" branch.
                if ("040" == (propertyList.getValue() as RetentionData?)?.type) {
                    val retentionData = propertyList.getValue() as RetentionData?
                    val propertyCds: List<String> = retentionData?.properties?.map { it.propertyCd } ?: emptyList()
                    // With no current list, the rent DTO gets an empty list of codes.
                    val dto1 = RentInquiryInputParamDto(propertyCds)
                    val kiss = KissParam()
                    val kissSource = propertyList.getValue() as RetentionData?
                    kissSource?.properties?.forEach { p ->
                        val propertyCd = p.propertyCd
                        // Each listed property adds one KissParam entry pairing its propertyCd
                        // with its kissCd, so three properties yield three entries.
                        val item = KissParam.Entry(propertyCd, p.kissCd)
                        kiss.add(item)
                    }
                    val rentInquiryLiveData = vModel.rentInquiryLiveData
                    val beaconFlowData = BeaconFlowData()
                    beaconFlowData.kissParam = kiss
                    // Falls back to an empty string when no prefecture is stored.
                    beaconFlowData.prefectureCode = vModel.preferenceConfig.getString("prefecture_cd", "") ?: ""
                    rentInquiryLiveData.setValue(TransitionData(dto1, beaconFlowData))
                } else if (flag) {
                    val mylistLiveData = vModel.mylistLiveData
                    val dto2 = RalvoVelInputParamDto()
                    val retentionData1 = propertyList.getValue() as RetentionData?
                    val propertyCds = retentionData1?.properties?.map { it.propertyCd }
                    // projectCds stays null here when the LiveData holds no list.
                    dto2.projectCds = propertyCds
                    dto2.fromCd = 3
                    mylistLiveData.setValue(TransitionData(dto2))
                } else {
                    val dto3 = BuyInquiryInputParamDto()
                    val retentionData2 = propertyList.getValue() as RetentionData?
                    val propertyCds = retentionData2?.properties?.map { it.propertyCd }
                    dto3.projectCds = propertyCds
                    val etsuranLiveData = vModel.etsuranLiveData
                    val beaconFlowData = BeaconFlowData()
                    var type: String? = null
                    val retentionData = propertyList.getValue() as RetentionData?
                    if (retentionData != null) type = retentionData.type
                    // type stays null when there is no current list, and that null is what
                    // normalizeCategoryCode receives.
                    beaconFlowData.domain(BeaconUtil.normalizeCategoryCode(type))
                    etsuranLiveData.setValue(TransitionData(dto3, beaconFlowData))
                }
            }
            else -> {
                // In this kind, code is used as the project code, not as a category code.
                val activity = view as RalvoVelFinishActivity
                if (flag) {
                    // The completion is tracked with true before the quick visit screen and with
                    // false before the buy visit screen.
                    activity.trackHankyoComplete(code, true)
                    val dto = MsQuickVisitParamDto()
                    dto.projectCd = code
                    dto.type = "010"
                    val last = payload as Triple<*, *, *>
                    // The URL comes from the Triple's second element, and a non-String value there
                    // throws ClassCastException.
                    val url = last.second as String
                    dto.url = url
                    activity.startActivity(IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, dto))
                } else {
                    activity.trackHankyoComplete(code, false)
                    val dto = BuyVisitParamDto()
                    dto.projectCd = code
                    dto.from = 7
                    dto.type = "010"
                    val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, dto)
                    val beaconFlowData = BeaconFlowData()
                    beaconFlowData.pageType = "010"
                    val cd = dto.projectCd
                    beaconFlowData.ncParam = NcParam(cd)
                    // Only this branch of kind 2 attaches beacon flow data to the intent before
                    // starting it. The data carries page type "010" and an NcParam for the
                    // project.
                    BeaconFlowManager.putClearData(intent, beaconFlowData)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
