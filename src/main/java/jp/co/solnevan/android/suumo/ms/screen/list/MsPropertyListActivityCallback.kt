/*
 * Turns one observed value into one reaction on MsPropertyListActivity, and caseIndex, fixed at
 * construction, picks that reaction. Because the class is a Function1, each instance can be passed
 * wherever a one-argument callback is expected. The incoming value is cast to the type its case
 * expects, so a null or wrongly typed value makes the cast throw. The cases refresh the adapter's
 * list, show dialogs, toasts or progress, set the toolbar title or footer state, or build an
 * intent from TransitionData.paramDto and start another screen. Any index outside 0 to 28 falls to
 * the else branch, which opens buy conditions exactly as cases 6 and 17 do.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

// Handles the list screen's observed events; caseIndex selects which event this instance reacts to.
class MsPropertyListActivityCallback(
    private val activity: MsPropertyListActivity,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    /**
     * Several pairs of cases share identical bodies (0 and 18, 4 and 27, 5 and 28, 19 and 20), so
     * changing one of them does not change its twin.
     */
    override fun invoke(any: Any?) {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val properties = any as List<Nothing>
                activity.adapter.submitList(properties)
                // A full rebind is requested in addition to submitting the list.
                activity.adapter.notifyDataSetChanged()
            }
            1 -> {
                // Cases 1 and 21 build the same dialog and differ only in the
                // MsPropertyListFinishAction indices they pass: 2 and 3 here, 0 and 1 there.
                val errorDialogData = any as MsPropertyListActivity.AlertBackDialogVariable
                AlertDialogFragmentX.Manager("alertBack", errorDialogData.title, errorDialogData.message).apply {
                    // Cancelling the dialog and pressing OK are wired to different action indices,
                    // 2 and 3.
                    cancelListener = MsPropertyListFinishAction(activity, 2)
                    setPositiveButton("OK", MsPropertyListFinishAction(activity, 3))
                }.show(activity)
            }
            2 -> {
                val msg = activity.getString(R.string.msg_setting_settingtop_master_messeage)
                // The dialog has an empty title and a resource message, and only its OK button is
                // bound, to action index 4.
                AlertDialogFragmentX.Manager("masterUpdateConfirm", "", msg).apply {
                    setPositiveButton("OK", MsPropertyListFinishAction(activity, 4))
                }.show(activity)
            }
            3 -> {
                SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.msg_common_network_error_dialog_body))
            }
            4 -> {
                val progressIsShown = any as Boolean
                val msg = activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body)
                // A new Manager with the same "progress" tag is built on every event, and only the
                // Boolean decides whether it shows or dismisses.
                val manager = ProgressDialogFragmentX.Manager("progress", msg, false)
                when (progressIsShown) {
                    true -> manager.show(activity)
                    false -> manager.dismiss(activity)
                }
            }
            5 -> {
                val message = any as String
                AlertDialogFragmentX.Manager("alert", "", message).show(activity)
            }
            6 -> {
                val data = any as TransitionData<*>
                activity.openBuyConditions(data)
            }
            7 -> {
                val data = any as TransitionData<*>
                // The map screen opens only when the Play Services check returns false.
                if (!MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) {
                    val intent = IntentUtil.createParcelableIntent(
                        activity, MsPropertyListMapActivity::class.java, data.paramDto
                    )
                    // Request code 10 identifies this launch when its result comes back to the
                    // activity.
                    activity.startActivityForResult(intent, 10)
                }
            }
            8 -> {
                val data = any as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, data.paramDto)
                // The beacon flow data is attached to the intent before launch; cases 13, 14 and
                // 16 start their screens without it.
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
            }
            9 -> {
                // The Boolean is only type-checked and its value is ignored; if repeatView is
                // null, nothing happens.
                any as Boolean
                activity.adapter.repeatView?.updateCassette()
            }
            10 -> {
                val data = any as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, BuyPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
            }
            11 -> {
                val data = any as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, KrPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
            }
            12 -> {
                val data = any as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, MsPropertyListGalleryActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
            }
            13 -> {
                val data = any as TransitionData<*>
                // This launch carries only paramDto and no beacon flow data.
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, data.paramDto))
            }
            14 -> {
                val data = any as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, data.paramDto))
            }
            15 -> {
                val data = any as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
            }
            16 -> {
                val data = any as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, data.paramDto))
            }
            17 -> {
                val data = any as TransitionData<*>
                activity.openBuyConditions(data)
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val properties = any as List<Nothing>
                activity.adapter.submitList(properties)
                activity.adapter.notifyDataSetChanged()
            }
            19 -> {
                val totalCount = any as Int
                // A negative count is shown as "-"
                val title = when (totalCount >= 0) {
                    // For example, totalCount 25 fills the title's placeholder with "25", while -1
                    // fills it with "-".
                    true -> activity.getString(R.string.label_buy_buypropertylist_title_with_number, totalCount.toString())
                    else -> activity.getString(R.string.label_buy_buypropertylist_title_with_number, "-")
                }
                activity.binding.toolbar.title = title
            }
            20 -> {
                val totalCount = any as Int
                // This repeats case 19's title logic, including "-" for a negative count.
                val title = when (totalCount >= 0) {
                    true -> activity.getString(R.string.label_buy_buypropertylist_title_with_number, totalCount.toString())
                    else -> activity.getString(R.string.label_buy_buypropertylist_title_with_number, "-")
                }
                activity.binding.toolbar.title = title
            }
            21 -> {
                val errorDialogData = any as MsPropertyListActivity.AlertBackDialogVariable
                AlertDialogFragmentX.Manager("alertBack", errorDialogData.title, errorDialogData.message).apply {
                    // Unlike case 1, cancel and OK here use action indices 0 and 1.
                    cancelListener = MsPropertyListFinishAction(activity, 0)
                    setPositiveButton("OK", MsPropertyListFinishAction(activity, 1))
                }.show(activity)
            }
            22 -> {
                val isLoading = any as Boolean
                val binding = activity.binding
                // Animate the footer in or out when its visibility actually changes
                when {
                    // Tracing the branches: loading false with the button hidden plays the show
                    // animation and clears the empty flag. Loading true with the button shown
                    // plays the hide animation and leaves the flag as it was. Every other
                    // combination sets the flag to isLoading without animating.
                    isLoading.not() && binding.actionButton.isShown.not() -> {
                        binding.actionButton.startAnimation(activity.footerShowAnim)
                        binding.setIsEmpty(false)
                    }
                    isLoading && binding.actionButton.isShown -> {
                        binding.actionButton.startAnimation(activity.footerHideAnim)
                    }
                    else -> {
                        binding.setIsEmpty(isLoading)
                    }
                }
            }
            23 -> {
                val isLoading = any as Boolean
                if (isLoading.not()) {
                    // The tutorial's delayed hide is scheduled only when loading ends, before the
                    // binding's loading flag is updated.
                    activity.binding.mapTutorialView.setDelayHide(activity.paramDto, activity.beaconFlowData, 10000)
                }
                activity.binding.isLoading = isLoading
            }
            24 -> {
                val showing = any as Boolean
                // The Manager is built with default arguments, and only the showing path binds a
                // cancel listener, to action index 5.
                val manager = ProgressDialogFragmentX.Manager()
                if (showing) {
                    manager.cancelListener = MsPropertyListFinishAction(activity, 5)
                    manager.show(activity)
                } else {
                    manager.dismiss(activity)
                }
            }
            25 -> {
                val title = activity.getString(R.string.label_common_mylist_limit_dialog_title)
                val message = activity.getString(R.string.label_common_mylist_limit_dialog_body)
                // The title and body both come from string resources, and no buttons or listeners
                // are set.
                AlertDialogFragmentX.Manager("alert", title, message).show(activity)
            }
            26 -> {
                val title = activity.getString(R.string.label_common_no_property_dialog_title)
                // The title resource is the "no property" one while the body is the mylist inquiry
                // limit text.
                val message = activity.getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body)
                AlertDialogFragmentX.Manager("alert", title, message).show(activity)
            }
            27 -> {
                val showing = any as Boolean
                val msg = activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body)
                val manager = ProgressDialogFragmentX.Manager("progress", msg, false)
                when (showing) {
                    true -> manager.show(activity)
                    false -> manager.dismiss(activity)
                }
            }
            28 -> {
                val message = any as String
                // The dialog has an empty title with the received string as its message.
                AlertDialogFragmentX.Manager("alert", "", message).show(activity)
            }
            else -> {
                // Any caseIndex not listed above, including negative ones, expects a
                // TransitionData value here.
                val data = any as TransitionData<*>
                activity.openBuyConditions(data)
            }
        }
    }
}
