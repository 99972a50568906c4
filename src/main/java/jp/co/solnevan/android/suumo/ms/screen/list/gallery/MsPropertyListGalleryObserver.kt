/*
 * Acts as a single-argument callback whose index picks one screen event, casting the untyped
 * payload to the type that event carries. Summary and footer data go straight into the binding.
 * The item list builds the pager adapter once and refreshes it on later lists. A Boolean shows or
 * hides the progress dialog, Unit payloads raise one of two alerts, and TransitionData payloads
 * start the inquiry, visit, quick-visit or detail screens. A payload of the wrong type throws
 * ClassCastException at its cast.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.ActionFooterVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.ActionItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.ItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.PhotoItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.SummaryVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.ui.adapter.MsPropertyListGalleryAdapter
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

/**
 * Observer callbacks of the gallery screen; [caseIndex] selects which event is handled.
 */
class MsPropertyListGalleryObserver(
    val activity: MsPropertyListGalleryActivity,
    val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (caseIndex) {
            0 -> {
                activity.binding.setSummaryVariable(payload as SummaryVariable)
            }
            1 -> {
                activity.binding.setActionFooterVariable(payload as ActionFooterVariable)
            }
            2 -> {
                val data = payload as List<ItemVariable>
                // The first list sets up the pager, and isFirstLoad is cleared at the end of this
                // branch, so every later list takes the refresh path below.
                if (activity.isFirstLoad) {
                    // Only photo items count as pages. For example, three photos plus one action
                    // item give pageCount 3 and canShowFooter true.
                    activity.pageCount = data.count { item -> item is PhotoItemVariable }
                    activity.canShowFooter = data.any { item -> item is ActionItemVariable }
                    val adapter =
                        MsPropertyListGalleryAdapter(activity, data, SetUpAdapter3ActionListener(activity))
                    activity.adapter = adapter

                    // The page listener and adapter are attached before currentItem is set, so the
                    // start position is applied to a pager that already has its pages.
                    activity.binding.viewPager.apply {
                        addOnPageChangeListener(SetUpAdapter4PageChangeListener(activity))
                        this.adapter = activity.adapter
                        currentItem = activity.startPosition
                    }

                    activity.updatePageIndicator()
                    activity.updateActionFooterVisibility()
                    activity.isFirstLoad = false
                } else {
                    // Later lists replace the adapter's items in place, while pageCount and
                    // canShowFooter keep their first-load values.
                    activity.adapter.itemVariables = data
                    activity.adapter.notifyDataSetChanged()
                }
            }
            3 -> {
                payload as Boolean
                if (payload) {
                    // While the progress dialog is shown, cancelling it closes the screen.
                    ProgressDialogFragmentX.Manager().apply {
                        cancelListener = { activity.finish() }
                        show(activity)
                    }
                } else {
                    // A new Manager is created only to dismiss, so no reference to the Manager
                    // that showed the dialog is kept.
                    ProgressDialogFragmentX.Manager().dismiss(activity)
                }
            }
            4 -> {
                payload as Unit
                // For the network error, cancelling and pressing OK both finish the activity, so
                // dismissing this alert always leaves the screen.
                AlertDialogFragmentX.Manager(
                    "alertBack",
                    "",
                    activity.getString(R.string.msg_common_network_error_dialog_body),
                ).apply {
                    cancelListener = { activity.finish() }
                    setPositiveButton("OK") { activity.finish() }
                    show(activity)
                }
            }
            5 -> {
                payload as Unit
                // Unlike the network alert, no listener here finishes the activity.
                AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_common_mylist_limit_dialog_title),
                    activity.getString(R.string.label_common_mylist_limit_dialog_body),
                ).show(activity)
            }
            6 -> {
                payload as TransitionData<*>
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity,
                        RalvoVelInputActivity::class.java,
                        payload.paramDto
                    )
                )
            }
            7 -> {
                payload as TransitionData<*>
                // The visit intent also carries the beacon flow through putClearData, which the
                // other transitions in this class do not add.
                activity.startActivity(IntentUtil.createParcelableIntent(activity,
                    BuyVisitActivity::class.java,
                    payload.paramDto).apply {
                    BeaconFlowManager.putClearData(this, payload.flow)
                })
            }
            8 -> {
                payload as TransitionData<*>
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity,
                        MsQuickVisitActivity::class.java,
                        payload.paramDto
                    )
                )
            }
            else -> {
                payload as TransitionData<*>
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity,
                        MsPropertyDetailActivity::class.java,
                        payload.paramDto
                    )
                )
                // Finishing after the detail screen starts removes the gallery, so Back from the
                // detail screen does not return here.
                activity.finish()
            }
        }
    }
}
