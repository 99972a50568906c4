/*
 * Handles taps on the saved-condition screen and picks its action from the mode fixed at
 * construction. Mode 0 logs a tap beacon and returns to the home screen with TabTransition 0. Any
 * other mode reopens the screen's last search history as a property list. For that path, the
 * history type decides between rent and buy parameters, and the area code derived from the history
 * is copied into the BeaconFlowData attached to the intent. A condition-type beacon is logged
 * after the branch runs. Flow data is attached with putClearData before each startActivity call.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mycondition

import android.content.Intent
import android.view.View
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import org.apache.commons.lang3.StringUtils

/**
 * Only mode 0 is treated specially; every other value takes the history-reopen path.
 */
class MyconditionClickListener(
    private val activity: MyconditionActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.mode) {
            0 -> {
                val beaconData: BeaconData = BeaconData(MyconditionActivity::class.java)
                BeaconTracker.trackEvent(this.activity, "TapSavedConditionSearch", beaconData, 0)

                // The intent is built on the application context, and an empty BeaconFlowData is
                // attached through putClearData.
                val intent: Intent = Intent(this.activity.applicationContext, HomeActivity::class.java)
                intent.putExtra("TabTransition", 0)
                BeaconFlowManager.putClearData(intent, BeaconFlowData())
                this.activity.startActivity(intent)
            }

            else -> {
                // lastHistory is untyped. When it is neither a rent nor a buy history, no screen
                // is started, but the TapSearchCondition beacon below is still sent.
                val lastHistory: Any? = this.activity.lastHistory

                if (lastHistory is ChintaiJokenHistoryDto) {
                    val propertyListParam: RentListParamDto = ConditionHistoryUtil.toRentListParam(this.activity, lastHistory)
                    // A commuting area code is used when StringUtils.isNotEmpty accepts it. Otherwise the
                    // prefecture code is zero-padded to two digits, so 7 becomes "07".
                    val areaCode =
                        if (StringUtils.isNotEmpty(lastHistory.commutingAreaCd)) lastHistory.commutingAreaCd!!
                        else java.lang.String.format(Locale.ROOT, "%02d", lastHistory.todofukenCd.toInt())

                    val intent = IntentUtil.createParcelableIntent(
                        this.activity,
                        RentPropertyListActivity::class.java,
                        propertyListParam
                    )
                    val flowData = BeaconFlowData()
                    flowData.searchType = areaCode
                    flowData.sourceId = areaCode
                    // The list reads the prefecture as prefectureCode.
                    flowData.prefectureCode = areaCode
                    // Only the rent flow records a sort code, which comes from the list type of
                    // the built parameters.
                    flowData.sessionId = BeaconUtil.searchSortCode(propertyListParam.listType)
                    BeaconFlowManager.putClearData(intent, flowData)
                    this.activity.startActivity(intent)
                } else if (lastHistory is BaibaiJokenHistoryDto) {
                    val propertyListParam: BuyListParamDto = ConditionHistoryUtil.toBuyListParam(this.activity, lastHistory)
                    val areaCode =
                        if (StringUtils.isNotEmpty(lastHistory.commutingAreaCd)) lastHistory.commutingAreaCd!!
                        else java.lang.String.format(Locale.ROOT, "%02d", lastHistory.todofukenCd.toInt())

                    // The MS list opens only for a non-bulk search whose first type is exactly
                    // "010". For example, bulk false with type ["010"] opens
                    // MsPropertyListActivity, while ["011"] or any bulk search opens
                    // BuyPropertyListActivity. get(0) requires the type list to hold at least one
                    // entry.
                    val intent =
                        if (propertyListParam.isBulkSearch || !"010".equals(propertyListParam.propertyListRequestDto.type.get(0)))
                            IntentUtil.createParcelableIntent(this.activity, BuyPropertyListActivity::class.java, propertyListParam)
                        else
                            IntentUtil.createParcelableIntent(this.activity, MsPropertyListActivity::class.java, propertyListParam)

                    val flowData = BeaconFlowData()
                    // Unlike the rent branch, buy flow data carries the category code as screen id
                    // and no sort code.
                    flowData.screenId = BeaconUtil.normalizeCategoryCodes(propertyListParam.propertyListRequestDto.type)
                    flowData.sourceId = areaCode
                    // The list reads the prefecture as prefectureCode, as in the rent branch.
                    flowData.prefectureCode = areaCode
                    BeaconFlowManager.putClearData(intent, flowData)
                    this.activity.startActivity(intent)
                }

                val beaconData = BeaconData(MyconditionActivity::class.java)
                // The condition type comes from the first search text, or null when searchTexts is
                // empty. This beacon is sent after whichever list screen was started, if any.
                beaconData.params.add(Param("type", MyconditionActivity.toConditionTypeCode(this.activity.searchTexts.getOrNull(0))))
                BeaconTracker.trackEvent(this.activity, "TapSearchCondition", beaconData, 0)
            }
        }
    }
}
