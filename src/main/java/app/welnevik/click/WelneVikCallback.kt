/*
 * A callback of type (Any) -> Unit whose handling of the item depends on the action number, so one
 * class carries several gallery-screen events. The expected item type differs by action: an Int
 * drawable id for 0, TransitionData for 2 to 4, an MsPhotoDto for 5 and a SummaryVariable for
 * anything else. Action 1 ignores the item and shows the my-list limit dialog. An item of the
 * wrong type throws ClassCastException at the cast.
 */
package app.welnevik.click

import android.app.Activity
import android.content.Intent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

internal class WelneVikCallback(
    private val activity: WelneVikActivity,
    private val action: Int,
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        when (action) {
            0 -> {
                // The Int is used directly as a drawable resource id, both for the balloon view
                // and for every action item.
                val iconResId = item as Int
                activity.binding.inquiryBalloonImageView.setImageResource(iconResId)
                val adapter = activity.adapter
                // Keep the action items in sync with the new icon
                for (variable in adapter.itemVariables) {
                    // Only ActionItemVariable entries carry the balloon id; all other variables
                    // are left unchanged.
                    if (variable is WelneVikActivity.ActionItemVariable) {
                        variable.inquiryBalloonResourceId = iconResId
                    }
                }
                // Items are changed in place, so notifyDataSetChanged makes the bound pages show the new icon.
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val title = activity.getString(R.string.label_common_mylist_limit_dialog_title)
                val body = activity.getString(R.string.label_common_mylist_limit_dialog_body)
                AlertDialogFragmentX.Manager("alert", title, body).show(activity)
            }
            2 -> {
                val data = item as TransitionData<*>
                // The param dto is forwarded as a parcelable extra. Unlike action 3, no beacon
                // flow is attached.
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, data.paramDto))
            }
            3 -> {
                val data = item as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, data.paramDto)
                // The flow data is put on the intent before it is started, so BuyVisitActivity
                // receives it with the param dto.
                BeaconFlowManager.putFlowData(intent, data.flow)
                activity.startActivity(intent)
            }
            4 -> {
                // Like action 2, only the param dto is passed, with no flow data.
                activity.startActivity(IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, (item as TransitionData<*>).paramDto))
            }
            5 -> {
                val dto = item as MsPhotoDto
                // The extra key is the class's canonical name, so the
                // caller must read it with that same key.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra(MsPhotoDto::class.java.canonicalName, dto))
                // Finishing right after setResult returns RESULT_OK and the chosen photo to
                // whatever screen started this activity.
                activity.finish()
            }
            else -> {
                // Binds the new summary to the layout through the activity's binding.
                activity.binding.setSummaryVariable(item as WelneVikActivity.SummaryVariable)
            }
        }
    }
}
