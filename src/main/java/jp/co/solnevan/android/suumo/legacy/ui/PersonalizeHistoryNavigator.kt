/*
 * Turns a value emitted for the history view into a screen transition, with kind picking one of
 * eleven branches. Most branches cast the value to TransitionData and build a parcelable intent
 * from its paramDto for a fixed activity. They then attach its flow through BeaconFlowManager and
 * start the intent from the view's activity. Kind 7 shows a dialog instead, and kind 8 takes a
 * bare BeaconFlowData. Each branch's cast throws if the value does not match the kind, so the
 * observer wiring and the kind must agree.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Intent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

/**
 * 目的：PersonalizeHistoryで使う遷移アクション集
 */
class PersonalizeHistoryNavigator(val view: PersonalizeHistoryView, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        PersonalizeHistoryView.NO_POSITION
        when(kind) {
            0 -> {
                // The star projection works because only paramDto and flow are read, so a
                // TransitionData with any payload type is accepted.
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, BuyPropertyDetailActivity::class.java, data.paramDto)
                // putClearData runs before startActivity, since the intent is handed to the system
                // at that call.
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            1 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, KrPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            2 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, RentInquiryInputActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            3 -> {
                val data = value as TransitionData<*>
                // Unlike the other detail and inquiry branches, kind 3 starts the activity without
                // attaching flow data.
                view.activity.startActivity(IntentUtil.createParcelableIntent(view.activity, RalvoVelInputActivity::class.java, data.paramDto))
            }
            4 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, BuyInquiryInputActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            5 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, BuyVisitActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            6 -> {
                val data = value as TransitionData<*>
                // Kind 6 likewise starts MsQuickVisitActivity without attaching flow data.
                view.activity.startActivity(IntentUtil.createParcelableIntent(view.activity, MsQuickVisitActivity::class.java, data.paramDto))
            }
            7 -> {
                // マイリスト上限ダイアログ表示
                value as Unit
                val title = view.context.getString(R.string.label_common_mylist_limit_dialog_title)
                val message = view.context.getString(R.string.label_common_mylist_limit_dialog_body)
                // The dialog is shown through the manager with the tag "alert" and the two
                // localized strings read from the view's context.
                AlertDialogFragmentX.Manager(
                    "alert",
                    title,
                    message,
                ).show(view.activity)
            }
            8 -> {
                val data = value as BeaconFlowData
                // Unlike the other branches, this intent is built directly, with a
                // selectHistoryTab extra of 0, rather than through IntentUtil.
                val next = Intent(view.context, HistoryListActivity::class.java)
                next.putExtra("selectHistoryTab", 0)
                BeaconFlowManager.putClearData(next, data)
                view.activity.startActivity(next)
            }
            9 -> {
                // Kind 9 follows the same build, attach and start sequence as kind 0, but targets
                // RentPropertyDetailActivity.
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, RentPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            else -> {
                // Every kind above 9, and any negative kind, falls through to here and opens
                // MsPropertyDetailActivity.
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(view.activity, MsPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
        }
    }
}
