/*
 * A single callback for VerticalPhotoActivity whose behaviour is chosen by the index fixed at
 * construction. Index 0 shows or hides a progress dialog, 1 fills the photo list, and every other
 * index opens another screen built from a TransitionData's paramDto. Each invoke casts p1 to the
 * type its index expects, so an argument of the wrong type throws at the cast. Most screen cases
 * also pass the data's flow to BeaconFlowManager.putClearData on the intent before starting it,
 * and indices 4 to 6 finish the photo activity as well.
 */
package app.transition

import android.content.Intent

import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.DeferredAction

/**
 * Any index outside 0 to 9, including negatives, falls to the else branch and opens
 * MsQuickVisitActivity.
 */
class TransitionHandler(val activity: VerticalPhotoActivity, val index: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val manager = ProgressDialogFragmentX.Manager()
                // True shows the dialog, with cancelling it running DeferredAction(activity, 11);
                // false dismisses it.
                if (p1 as Boolean) {
                    manager.cancelListener = { DeferredAction(activity, 11).invoke() }
                    manager.show(activity)
                } else {
                    manager.dismiss(activity)
                }
            }
            1 -> {
                // The cast to List<Nothing> is unchecked, so any List passes it, and the footer is
                // hidden once the list has been handed to the adapter.
                activity.photoAdapter.submitList(p1 as List<Nothing>)
                activity.binding.setFooterVisible(false)
            }
            2 -> {
                val transitionData = p1 as TransitionData<*>
                val intent: Intent = IntentUtil.createParcelableIntent(
                    activity, MylistKrGalleryActivity::class.java, transitionData.paramDto)
                // The flow is attached to the intent before the activity starts, so the launched
                // screen receives it in its extras.
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            3 -> {
                val transitionData = p1 as TransitionData<*>
                val intent: Intent = IntentUtil.createParcelableIntent(
                    activity, MylistWelneVikActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            4 -> {
                val transitionData = p1 as TransitionData<*>
                val intent: Intent = IntentUtil.createParcelableIntent(
                    activity, BuyPropertyDetailActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
                // Finishing after the start replaces the photo screen with the detail screen, so
                // back navigation does not return to the photos.
                activity.finish()
            }
            5 -> {
                val transitionData = p1 as TransitionData<*>
                val intent: Intent = IntentUtil.createParcelableIntent(
                    activity, KrPropertyDetailActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
                // Same replace-and-finish pattern as index 4, aimed at KrPropertyDetailActivity.
                activity.finish()
            }
            6 -> {
                val transitionData = p1 as TransitionData<*>
                val intent: Intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
                // Same replace-and-finish pattern, aimed at MsPropertyDetailActivity.
                activity.finish()
            }
            7 -> {
                val transitionData = p1 as TransitionData<*>
                val intent: Intent = IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                // Unlike indices 4 to 6, the photo screen stays on the back stack here.
                activity.startActivity(intent)
            }
            8 -> {
                val transitionData = p1 as TransitionData<*>
                // Index 8 starts its screen without calling putClearData, so no beacon flow is
                // attached.
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, transitionData.paramDto))
            }
            9 -> {
                val transitionData = p1 as TransitionData<*>
                val intent: Intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            else -> {
                // Like index 8, this branch attaches no beacon flow and leaves the photo activity
                // open.
                val transitionData = p1 as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(
                    activity, MsQuickVisitActivity::class.java, transitionData.paramDto))
            }
        }
    }
}
