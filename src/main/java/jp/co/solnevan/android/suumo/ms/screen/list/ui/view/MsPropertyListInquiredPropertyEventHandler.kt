/*
 * One Function1 callback whose eventType, fixed at construction, selects how the untyped argument
 * is cast and handled on the given inquired-property view. Type 0 takes a load Result and either
 * shows the list or reports an empty load to the view's adapter. Types 1 and 2 take TransitionData
 * and start the detail or the visit activity with beacon flow data attached. Any other type starts
 * the quick-visit activity with the transition's parameter DTO. Each branch casts arg unchecked,
 * so a caller must pass the argument type its eventType expects.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.content.Intent
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

class MsPropertyListInquiredPropertyEventHandler(private val view: MsPropertyListInquiredPropertyView, val eventType: Int) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        when (eventType) {
            0 -> view.run {
                // The generic cast is unchecked: only the Result type is enforced at runtime, not
                // the element type of the list.
                val result = arg as Result<List<MsPropertyListInquiredPropertyView.ItemVariable>>
                // Failures, null data and empty lists all take the else branch. Only a Success
                // with at least one item is shown.
                if (result is Result.Success && !result.data.isNullOrEmpty()) {
                    updateVisibility(false, false)

                    inquiredPropertyAdapter.submitList(result.data)

                    // The adapter is told whether the load was empty: false here, true in the else
                    // branch. If the view has no adapter, nothing is reported.
                    adapter?.onInquiredPropertyLoaded(false)
                } else {
                    adapter?.onInquiredPropertyLoaded(true)
                }
            }
            1 -> view.run {
                val result = arg as TransitionData<*>
                val paramDto: Parcelable = result.paramDto
                val intent: Intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, paramDto)
                val beaconFlowData = BeaconFlowData()
                // The same paramDto is cast to BuyDetailParamDto, so this branch throws if the
                // transition carries another Parcelable type.
                val detailParamDto = result.paramDto as BuyDetailParamDto
                beaconFlowData.pageType = detailParamDto.type
                beaconFlowData.ncParam = NcParam(detailParamDto.projectCd)
                // The flow data must be put on the intent before startActivity so the detail
                // screen receives the page type and project code.
                BeaconFlowManager.putFlowData(intent, beaconFlowData)
                activity.startActivity(intent)
            }
            2 -> view.run {
                val result = arg as TransitionData<*>
                val intent: Intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, result.paramDto)
                // The visit intent carries the transition's flow as clear data instead of a new
                // BeaconFlowData.
                BeaconFlowManager.putClearData(intent, result.flow)
                activity.startActivity(intent)
            }
            else -> view.run {
                val result = arg as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, result.paramDto))
            }
        }
    }
}
