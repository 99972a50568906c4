/*
 * Reacts to values posted to the activity, choosing the branch by type. Types 0 and 1 read a
 * TransitionData and start BuyInquiryInputActivity or KrPhotoActivity with its paramDto. Type 2
 * redraws the bookmark icon and label from a Boolean, and type 3 shows MylistUtil's cleaning
 * dialog for the current property. Any other type shows a confirmation dialog whose OK button
 * calls the view model. Each value is cast without a check, so each source must post the type its
 * branch expects.
 */
package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto

import android.widget.ImageView
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPhotoActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil

// One class serves several observers of the activity; type selects which event is handled.
class KrVerticalPhotoEventHandler(
    val activity: KrVerticalPhotoActivity,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A value that is not a TransitionData throws ClassCastException here.
                val data = value as TransitionData<*>
                activity.startActivity(
                    IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, data.paramDto)
                )
            }
            1 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, KrPhotoActivity::class.java, data.paramDto)
                // Only the photo path attaches the flow data to the intent, and it must do so
                // before startActivity.
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }
            2 -> {
                // A null or non-Boolean value makes this cast throw.
                val isRegistered = value as Boolean
                val iconView = activity.findViewById<ImageView>(R.id.ic_mylist_imageview)
                val labelView = activity.findViewById<TextView>(R.id.mylist_textview)
                // True shows the active icon with one fixed label; false shows the inactive icon
                // with the other.
                if (isRegistered) {
                    iconView.setImageResource(R.drawable.ic_kr_favorite_active)
                    labelView.text = "\u8ffd\u52a0\u6e08\u307f"
                } else {
                    iconView.setImageResource(R.drawable.ic_kr_favorite_inactive)
                    labelView.text = "\u304a\u6c17\u306b\u5165\u308a\u306b\u8ffd\u52a0"
                }
            }
            3 -> {
                val property = activity.viewModel.paramDto.property
                // If the property is null, its shubetsu is passed as null to the dialog.
                MylistUtil.showCleaningDialog(activity.supportFragmentManager, property?.shubetsu, null)
            }
            else -> {
                val title = activity.getString(R.string.label_common_kenpin_shiryo_seikyu_title)
                val message = activity.getString(R.string.msg_common_kenpin_shiryo_seikyu)
                val manager = AlertDialogFragmentX.Manager("inquiryKenpinConfirm", title, message, true)
                val okLabel = activity.getString(R.string.label_common_ok_button)
                // onKenpinConfirmed runs only when the user presses OK; dismissing the dialog does
                // nothing.
                manager.setPositiveButton(okLabel) { activity.viewModel.onKenpinConfirmed() }
                manager.show(activity)
            }
        }
    }
}
