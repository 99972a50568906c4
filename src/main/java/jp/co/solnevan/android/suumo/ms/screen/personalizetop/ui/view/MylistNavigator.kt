/*
 * Turns a value delivered to it into a toast or a screen launch from the mylist view, and the
 * constructor's kind fixes which one; instances are used as plain (Any?) -> Unit functions. Every
 * kind except 0 casts the value, so the caller must pass a BeaconFlowData for kind 1 and a
 * TransitionData for the rest, or the cast throws. Screens are started from view.activity. Kinds
 * 1, 2, 3, 5 and 6 also attach the beacon flow to the intent with BeaconFlowManager.putClearData
 * before starting it.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Intent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

/**
 * kind is read on every call and never changes, so one instance always performs the same action.
 */
internal class MylistNavigator(
    val view: MsPersonalizeMylistView,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 ignores the value and shows a short error toast built from the view's
                // context.
                SuumoViewUtil.showToast(view.context, android.widget.Toast.LENGTH_SHORT, view.context.getString(R.string.msg_rid_auth_error_204))
            }
            1 -> {
                val flow = value as BeaconFlowData
                // The mylist intent is built from view.context, but it is started through
                // view.activity.
                val intent = Intent(view.context, MylistActivity::class.java)
                BeaconFlowManager.putClearData(intent, flow)
                view.activity.startActivity(intent)
            }
            2 -> {
                val data = value as TransitionData<*>
                // createParcelableIntent receives data.paramDto as the screen's parameter; the
                // flow goes into the intent separately on the next line.
                val detailIntent = IntentUtil.createParcelableIntent(view.activity, MsPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(detailIntent, data.flow)
                view.activity.startActivity(detailIntent)
            }
            3 -> {
                val data = value as TransitionData<*>
                val buyDetailIntent = IntentUtil.createParcelableIntent(view.activity, BuyPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(buyDetailIntent, data.flow)
                view.activity.startActivity(buyDetailIntent)
            }
            4 -> {
                val data = value as TransitionData<*>
                val ralvoVelIntent = IntentUtil.createParcelableIntent(view.activity, RalvoVelInputActivity::class.java, data.paramDto)
                // No beacon flow is attached for this screen, so data.flow is not read here.
                view.activity.startActivity(ralvoVelIntent)
            }
            5 -> {
                val data = value as TransitionData<*>
                val buyInquiryIntent = IntentUtil.createParcelableIntent(view.activity, BuyInquiryInputActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(buyInquiryIntent, data.flow)
                view.activity.startActivity(buyInquiryIntent)
            }
            6 -> {
                val data = value as TransitionData<*>
                val visitIntent = IntentUtil.createParcelableIntent(view.activity, BuyVisitActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(visitIntent, data.flow)
                view.activity.startActivity(visitIntent)
            }
            else -> {
                // Any kind outside 0 to 6, negatives included, ends up here and opens the quick
                // visit screen, again without a beacon flow.
                val data = value as TransitionData<*>
                view.activity.startActivity(IntentUtil.createParcelableIntent(view.activity, MsQuickVisitActivity::class.java, data.paramDto))
            }
        }
    }
}
