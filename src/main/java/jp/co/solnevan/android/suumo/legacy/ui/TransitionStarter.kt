/*
 * Turns a TransitionData into a screen launch from a PersonalizeRetentionView's activity, with the
 * target activity chosen by the type given at construction. Each branch wraps data.paramDto into
 * an intent with IntentUtil.createParcelableIntent and starts it. All branches except type 2 and
 * the default also hand the intent and data.flow to BeaconFlowManager.putClearData before
 * starting. As a function object, it can be passed wherever a (TransitionData<*>) -> Unit callback
 * is expected.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

/**
 * Types 0 to 7 each name a target. Activity is read from view on every call, so it comes from the
 * view's activity as it is at that moment, not when this was constructed.
 */
class TransitionStarter(val view: PersonalizeRetentionView, val type: Int) : (TransitionData<*>) -> Unit {
    override fun invoke(data: TransitionData<*>) {
        view.apply {
            when (type) {
                0 -> {
                    val intent = IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, data.paramDto)
                    // The flow is given to the intent before startActivity in every branch that
                    // uses it, so it is applied to the same intent that gets launched.
                    BeaconFlowManager.putClearData(intent, data.flow)
                    activity.startActivity(intent)
                }
                1 -> {
                    val intent = IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, data.paramDto)
                    BeaconFlowManager.putClearData(intent, data.flow)
                    activity.startActivity(intent)
                }
                2 -> {
                    // Type 2 never calls putClearData, so data.flow goes unused for this target.
                    activity.startActivity(IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, data.paramDto))
                }
                3 -> {
                    val intent = IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, data.paramDto)
                    BeaconFlowManager.putClearData(intent, data.flow)
                    activity.startActivity(intent)
                }
                4 -> {
                    val intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, data.paramDto)
                    BeaconFlowManager.putClearData(intent, data.flow)
                    activity.startActivity(intent)
                }
                5 -> {
                    val intent = IntentUtil.createParcelableIntent(activity, BuyPropertyDetailActivity::class.java, data.paramDto)
                    BeaconFlowManager.putClearData(intent, data.flow)
                    activity.startActivity(intent)
                }
                6 -> {
                    val intent = IntentUtil.createParcelableIntent(activity, KrPropertyDetailActivity::class.java, data.paramDto)
                    BeaconFlowManager.putClearData(intent, data.flow)
                    activity.startActivity(intent)
                }
                7 -> {
                    val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, data.paramDto)
                    BeaconFlowManager.putClearData(intent, data.flow)
                    activity.startActivity(intent)
                }
                else -> activity.startActivity(IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, data.paramDto))
            }
        }
    }
}
