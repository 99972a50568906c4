/*
 * Turns an integer selector into a navigation action. The instance is a one-argument function, and
 * the `type` fixed at construction decides which screen `invoke` opens and what the argument is
 * cast to. Most branches expect a `TransitionData`. They build an intent carrying its `paramDto`
 * through `IntentUtil.createParcelableIntent`, attach its `flow` with
 * `BeaconFlowManager.putClearData`, and start the activity from the view's activity. One branch
 * takes a `BeaconFlowData` for the mylist screen, and one takes `Unit` and only shows a toast.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Intent
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

/**
 * Callers must pass an argument of the kind that `type`'s branch casts to. A mismatch throws
 * `ClassCastException` at the cast, before any intent is built or started.
 */
class PersonalizeMylistNavigator(
    val view: PersonalizeMylistView,
    val type: Int,
) : Function1<Any, Unit> {

    /**
     * Dispatches on `type`. Any value outside 0 to 9, including negatives, falls to the `else`
     * branch and opens the buy property detail screen.
     */
    override fun invoke(param: Any) {
        when (type) {
            0 -> {
                val transition = param as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, KrPropertyDetailActivity::class.java, transition.paramDto)
                BeaconFlowManager.putClearData(intent, transition.flow)
                view.activity.startActivity(intent)
            }
            1 -> {
                val transition = param as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, RentInquiryInputActivity::class.java, transition.paramDto)
                BeaconFlowManager.putClearData(intent, transition.flow)
                view.activity.startActivity(intent)
            }
            // Unlike the neighbouring branches, this one starts the activity without calling
            // `putClearData`, so `transition.flow` is never attached to this intent.
            2 -> {
                val transition = param as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, RalvoVelInputActivity::class.java, transition.paramDto)
                view.activity.startActivity(intent)
            }
            3 -> {
                val transition = param as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, BuyInquiryInputActivity::class.java, transition.paramDto)
                BeaconFlowManager.putClearData(intent, transition.flow)
                view.activity.startActivity(intent)
            }
            4 -> {
                val transition = param as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, BuyVisitActivity::class.java, transition.paramDto)
                BeaconFlowManager.putClearData(intent, transition.flow)
                view.activity.startActivity(intent)
            }
            // This branch also skips `putClearData` and builds the intent inline, so only
            // `paramDto` travels with it.
            5 -> {
                val transition = param as TransitionData<*>
                view.activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        view.activity,
                        MsQuickVisitActivity::class.java,
                        transition.paramDto,
                    ),
                )
            }
            6 -> {
                // The cast only checks that the caller passed `Unit`. Nothing from `param` is used
                // afterwards.
                param as kotlin.Unit
                // This branch navigates nowhere; it shows a short toast with the auth error
                // string, resolved through `view.context`.
                SuumoViewUtil.showToast(
                    view.context,
                    Toast.LENGTH_SHORT,
                    view.context.getString(R.string.msg_rid_auth_error_204),
                )
            }
            7 -> {
                val beaconFlowData = param as BeaconFlowData
                // A plain `Intent` with no parcelable DTO, so the beacon flow data is the only
                // payload this branch adds before starting the mylist screen.
                val intent = Intent(view.context, MylistActivity::class.java)
                BeaconFlowManager.putClearData(intent, beaconFlowData)
                view.activity.startActivity(intent)
            }
            8 -> {
                val transition = param as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, RentPropertyDetailActivity::class.java, transition.paramDto)
                BeaconFlowManager.putClearData(intent, transition.flow)
                view.activity.startActivity(intent)
            }
            9 -> {
                val transition = param as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, MsPropertyDetailActivity::class.java, transition.paramDto)
                BeaconFlowManager.putClearData(intent, transition.flow)
                view.activity.startActivity(intent)
            }
            else -> {
                // Fallback for every unlisted `type` value, with the same cast, flow attachment
                // and start as the detail branches above.
                val transition = param as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, BuyPropertyDetailActivity::class.java, transition.paramDto)
                BeaconFlowManager.putClearData(intent, transition.flow)
                view.activity.startActivity(intent)
            }
        }
    }
}
