/*
 * Reacts to one kind of value sent to a rent property list screen, where the kind number given at
 * construction picks the branch that every call runs. Each branch casts the incoming value to the
 * type it expects and then updates views, shows or dismisses dialogs, shows a toast, starts
 * another activity, or re-sorts and reloads the list. All branches act on the shared activity,
 * through its binding, adapter and viewModel. A value of the wrong type for the branch throws
 * ClassCastException.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist

import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ConditionModalLoader
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity
import jp.co.solnevan.android.suumo.rent.ui.RentConditionSaveDialogFragment
import kotlinx.coroutines.cancelChildren

/**
 * The kind is fixed at construction, so one instance only ever handles one type of value.
 */
class RentPropertyListEventHandler(
    val activity: RentPropertyListActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * The casts to Event<Unit> cannot check the erased type argument at runtime, which produces
     * the unchecked-cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Any kind outside 0 to 16 falls through to the else branch, which treats the value as a
        // sort string.
        when (kind) {
            0 -> {
                // The alert is shown with an empty title and this message as its body.
                val message = value as String
                AlertDialogFragmentX.Manager("alert", "", message).show(activity)
          }
            1 -> {
                // The cast only asserts the value is Unit, because this branch carries no data.
                value as Unit
                AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_common_no_property_dialog_title),
                    activity.getString(R.string.msg_common_no_property_dialog_body)
                ).show(activity)
          }
            2 -> {
                value as Boolean
                // The Boolean goes straight to the binding to show or hide the count.
                activity.binding.setCountVisible(value)
          }
            3 -> {
                value as RentPropertyListVariables.ConditionSaveButtonVariable
                // Whether the save button is enabled (isSaveEnable) and which label it shows
                // (isSaved) come from two separate flags.
                activity.binding.menuView.setConditionSaveEnabled(value.isSaveEnable)
                val menuView = activity.binding.menuView
                menuView.binding.saveConditionTextView.text = if (value.isSaved) {
                    menuView.context.getString(R.string.label_ui_rent_rentlistmenuview_condition_saved_button)
                } else {
                    menuView.context.getString(R.string.label_ui_rent_rentlistmenuview_condition_save_button)
                }
          }
            4 -> {
                value as Boolean
                // A new Manager is built on every call, and the cancel listener is set only on the
                // showing path.
                ProgressDialogFragmentX.Manager()
                    .apply {
                        if (value) {
                            // Cancelling the progress dialog runs ActivityActionFunction with kind
                            // 0 on the same activity.
                            cancelListener = { ActivityActionFunction(activity, 0).invoke() }
                            show(activity)
                        } else {
                            dismiss(activity)
                        }
                    }
                // The list is hidden while loading
                val visibility = if (value) View.INVISIBLE else View.VISIBLE
                // The recycler and the card get the same value, so both hide and reappear
                // together, and INVISIBLE keeps their layout space.
                activity.binding.setRecyclerVisibility(visibility)
                activity.binding.cardView.visibility = visibility
          }
            5 -> {
                value as Event<Unit>
                // The event's content is never read, because only its arrival matters here.
                activity.binding.recyclerView.scrollToPosition(0)
          }
            6 -> {
                value as Event<Unit>
                val adapter = activity.adapter
                // Both the stored per-row scroll states and the last scroll state are dropped
                // together.
                adapter.scrollStates.clear()
                adapter.lastScrollState = null
          }
            7 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, RentListPhotoActivity::class.java, data.paramDto)
                BeaconFlowManager.putFlowData(intent, data.flow)
                activity.startActivity(intent)
          }
            8 -> {
                val data = value as TransitionData<*>
                // This branch and kind 11 build the intent from the application context, while
                // kinds 7, 9 and 10 use the activity.
                val intent = IntentUtil.createParcelableIntent(activity.applicationContext, RentInquiryInputActivity::class.java, data.paramDto)
                BeaconFlowManager.putFlowData(intent, data.flow)
                activity.startActivity(intent)
          }
            9 -> {
                val data = value as TransitionData<*>
                // The map screen is started only when this call returns false, and it uses request
                // code 10.
                if (!MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) {
                    activity.startActivityForResult(
                        IntentUtil.createParcelableIntent(activity, RentPropertyListMapActivity::class.java, data.paramDto),
                        10
                    )
                }
          }
            10 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, data.paramDto)
                // paramDto must be a RentDetailParamDto or the cast throws, and flow data is
                // attached only when prTypeFrom is SMAPIC.
                if ((data.paramDto as RentDetailParamDto).prTypeFrom == RentListPrType.SMAPIC) {
                    BeaconFlowManager.putFlowData(intent, data.flow)
                }
                // Request code 11 is used so the activity can tell the detail screen's result
                // apart from the map screen's result.
                activity.startActivityForResult(intent, 11)
          }
            11 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity.applicationContext, RentJukoListActivity::class.java, data.paramDto)
                BeaconFlowManager.putFlowData(intent, data.flow)
                activity.startActivity(intent)
          }
            12 -> {
                value as Boolean
                val manager = ProgressDialogFragmentX.Manager(
                    "progress",
                    activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body),
                    false
                )
                // A manager built with the same tag is used both to show and to dismiss the
                // dialog.
                if (value) {
                    manager.show(activity)
                } else {
                    manager.dismiss(activity)
                }
          }
            13 -> {
                value as Unit

                // The dialog is shown under the tag "rent_condition_save".
                RentConditionSaveDialogFragment().showDialogFragment(
                    activity,
                    "rent_condition_save",
                    true
                )
          }
            14 -> {
                value as Unit

                // The network-error text is shown as a toast, with no dialog.
                SuumoViewUtil.showToast(
                    activity,
                    0,
                    activity.getString(R.string.msg_common_network_error_dialog_body)
                )
          }
            15 -> {
                value as Unit

                AlertDialogFragmentX.Manager(
                    "masterUpdateConfirm",
                    "",
                    activity.getString(R.string.msg_setting_settingtop_master_messeage)
                ).apply {
                    // OK runs ActivityActionFunction with kind 1, and cancel runs
                    // ConditionModalLoader with kind 6.
                    setPositiveButton("OK") { ActivityActionFunction(activity, 1).invoke() }
                    setNegativeButton("キャンセル") { ConditionModalLoader(6).invoke() }
                }.show(activity)
          }
            16 -> {
                value as Unit

                AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_common_mylist_limit_dialog_title),
                    activity.getString(R.string.label_common_mylist_limit_dialog_body)
                ).show(activity)
          }
            else -> {
                // A value that is not a String throws here, including for any unexpected kind.
                value as String
                // Re-sorts and reloads the list only when the sort option actually changed
                val viewModel = activity.viewModel
                val sort = viewModel.requestDto.sort
                // A null sort counts as "0", so a null sort with value "0" does nothing, while a
                // null sort with value "2" reloads the list.
                if ((sort ?: "0") != value) {
                    // The sort is set on a copy of the request, and that copy then replaces
                    // viewModel.requestDto.
                    val dto = ParamUtil.copyPropertyListRequestDto(viewModel.requestDto)
                    dto.sort = value
                    viewModel.requestDto = dto
                    val analytics = viewModel.analytics
                    // The beacon is built from the new request, so the tracked data carries the
                    // new sort.
                    val data = analytics.buildListBeacon(dto)
                    BkRepository.trackEventBeacon(analytics.repository, "ChangeSort", data)
                    // Running loads of the view model are cancelled before load() so an earlier
                    // request does not keep running alongside the new one.
                    viewModel.coroutineContext.cancelChildren()
                    // The list is emptied before reloading, so the old results are not shown
                    // under the new sort.
                    viewModel.items.value = emptyList()
                    viewModel.load()
                }
            }
        }
    }
}
