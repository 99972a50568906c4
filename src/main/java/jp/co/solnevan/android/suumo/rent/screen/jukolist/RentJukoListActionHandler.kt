/*
 * Turns values sent to the jukolist screen into UI work on the activity. The constructor's action
 * code picks what happens: 0 feeds row data to the adapter, 1 shows the mylist limit dialog, and 2
 * to 4 start the detail, photo or inquiry screens. Any other code shows a network error toast.
 * Each instance handles one kind of value, so the caller must pair each code with values of the
 * matching type.
 */
package jp.co.solnevan.android.suumo.rent.screen.jukolist

import android.os.Parcelable
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

/**
 * Usable wherever an (Any?) -> Unit callback is taken; the action code is fixed at construction
 * and does not change.
 */
class RentJukoListActionHandler(
    private val activity: RentJukoListActivity,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * Each branch casts value to the type its code expects, so a value of another type throws
     * ClassCastException rather than being ignored.
     */
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (action) {
            0 -> activity.adapter.submitList(value as List<RentJukoCassetteViewHolder.JukoVariable>)
            1 -> {
                value as Unit
                AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_common_mylist_limit_dialog_title),
                    activity.getString(R.string.label_common_mylist_limit_dialog_body)
                ).show(activity)
            }
            2 -> activity.startActivity(IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, (value as TransitionData<Parcelable>).paramDto))
            // The photo and inquiry branches also attach the TransitionData's flow data to the
            // intent through BeaconFlowManager before starting; the detail branch starts its
            // intent without it.
            3 -> (value as TransitionData<RentListPhotoParamDto>).let { (paramDto, flow) ->
                IntentUtil.createParcelableIntent(activity, RentListPhotoActivity::class.java, paramDto)
                    .also { BeaconFlowManager.putRewriteData(it, flow) }
                    .also { activity.startActivity(it) }
            }
            4 -> (value as TransitionData<RentInquiryInputParamDto>).let { (paramDto, flow) ->
                IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, paramDto)
                    .also { BeaconFlowManager.putRewriteData(it, flow) }
                    .also { activity.startActivity(it) }
            }
            else -> {
                value as Unit
                SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.msg_common_network_error_dialog_body))
            }
        }
    }

}
