/*
 * Turns a click from the recommend view into a screen start or a dialog. One instance acts as an
 * (Any?) -> Unit callback, and its fixed kind picks the branch. Most branches build a parcelable
 * intent for a target activity from data.paramDto, attach data.flow through
 * BeaconFlowManager.putClearData, and start it from view.activity. Each branch casts the argument
 * with as, so a caller passing the wrong type for the kind gets a ClassCastException.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

// Screen transitions and dialogs of the recommend view; kind selects which one.
class PersonalizeRecommendNavigation(
    val view: PersonalizeRecommendView,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * kind is fixed at construction. Values 0 to 8 each map to one branch, and every other value,
     * including negatives, falls to the else branch.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val data = arg as TransitionData<*>
                val c = view.activity
                val intent = IntentUtil.createParcelableIntent(c, BuyInquiryInputActivity::class.java, data.paramDto)
                // putClearData runs before startActivity so the beacon flow goes out inside the
                // intent that the new screen receives.
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            1 -> {
                val data = arg as TransitionData<*>
                val c = view.activity
                val intent = IntentUtil.createParcelableIntent(c, BuyVisitActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            // Unlike most branches, this one starts the quick visit screen without attaching
            // beacon flow data; data.flow is never read.
            2 -> {
                val data = arg as TransitionData<*>
                val c = view.activity
                val c2 = view.activity
                c.startActivity(IntentUtil.createParcelableIntent(c2, MsQuickVisitActivity::class.java, data.paramDto))
            }
            3 -> {
                // The cast only checks that the caller passed Unit, because the dialog needs no
                // data from the argument.
                val ignored = arg as Unit
                val title = view.context.getString(R.string.label_common_mylist_limit_dialog_title)
                val message = view.context.getString(R.string.label_common_mylist_limit_dialog_body)
                // Title and message are read as string resources from the view's context, and the
                // dialog is shown on view.activity.
                AlertDialogFragmentX.Manager("alert", title, message).show(view.activity)
            }
            4 -> {
                val data = arg as TransitionData<*>
                val c = view.activity
                val intent = IntentUtil.createParcelableIntent(c, RentPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            5 -> {
                val data = arg as TransitionData<*>
                val c = view.activity
                val intent = IntentUtil.createParcelableIntent(c, MsPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            6 -> {
                val data = arg as TransitionData<*>
                val c = view.activity
                val intent = IntentUtil.createParcelableIntent(c, BuyPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            7 -> {
                val data = arg as TransitionData<*>
                val c = view.activity
                val intent = IntentUtil.createParcelableIntent(c, KrPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            8 -> {
                val data = arg as TransitionData<*>
                val c = view.activity
                val intent = IntentUtil.createParcelableIntent(c, RentInquiryInputActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            else -> {
                // Any kind outside 0 to 8 lands here. Like kind 2, it starts the activity without
                // attaching data.flow.
                val data = arg as TransitionData<*>
                val c = view.activity
                val intent = IntentUtil.createParcelableIntent(c, RalvoVelInputActivity::class.java, data.paramDto)
                view.activity.startActivity(intent)
            }
        }
    }
}
