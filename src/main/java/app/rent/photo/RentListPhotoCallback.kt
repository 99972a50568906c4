/*
 * Serves as a callback for the photo list screen whose reaction to a value depends on mode. It
 * either shows an alert dialog or starts another activity with the parameters carried in a
 * TransitionData.
 */
package app.rent.photo

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

// mode 0: mylist limit dialog, mode 1: property detail, otherwise: inquiry input
class RentListPhotoCallback(val activity: RentListPhotoActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The incoming value is ignored here; the dialog title and body come from string
                // resources, and the manager is tagged "alert".
                val title = activity.getString(R.string.label_common_mylist_limit_dialog_title)
                val body = activity.getString(R.string.label_common_mylist_limit_dialog_body)
                AlertDialogFragmentX.Manager("alert", title, body, 8).show(activity)
            }
            1 -> {
                // value must be a non-null TransitionData, otherwise the cast throws; its paramDto
                // is handed to IntentUtil to build the intent for the detail screen.
                val data = value as TransitionData
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, data.paramDto))
            }
            else -> {
                // The cast works the same way as in mode 1, but the intent targets the inquiry
                // input screen.
                val data = value as TransitionData
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, data.paramDto))
            }
        }
    }
}
