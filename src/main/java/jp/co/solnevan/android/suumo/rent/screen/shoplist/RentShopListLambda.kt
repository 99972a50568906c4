/*
 * Packs many callbacks into one function type, with the behaviour picked by the case index given
 * at construction. Cases 0 through 8 treat the owner as RentShopListActivity: they update the
 * list, show telephone, alert, progress or toast feedback, or start the detail or inquiry screens
 * from a TransitionData. Every other index treats the owner as RentShopListViewModel and routes a
 * shop-list Resource either to requestPropertyList or to the progress, empty and error events.
 * Nothing checks the index against the owner or argument, so callers must pair each index with the
 * matching types.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist

import android.content.Intent
import android.view.View
import android.widget.Toast

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListVariables
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

import kotlinx.coroutines.launch

internal class RentShopListLambda(
        private val owner: Any,
        private val caseIndex: Int
) : ((Any?) -> Unit) {
    override fun invoke(params: Any?) {
        when (caseIndex) {
            0 -> {
                // The recycler view is made visible first; a null adapter skips the submit, but
                // the view is still shown.
                val list = params as List<RentShopListVariables.ItemVariable>
                val activity = owner as RentShopListActivity
                activity.binding.recyclerView.visibility = View.VISIBLE
                activity.adapter?.submitList(list)
                return
            }
            1 -> {
                val dto = params as RentTelDialogParamDto
                val activity = owner as RentShopListActivity
                RentTelDialogFragment.showDialog(activity, dto, "tel")
                return
            }
            2 -> {
                val activity = owner as RentShopListActivity
                val message = activity.getString(R.string.msg_common_property_inquiry_limit_dialog_body)
                AlertDialogFragmentX.Manager(
                        "alert",
                        "",
                        message
                ).show(activity)
                return
            }
            3 -> {
                val transitionData = params as TransitionData<*>
                val activity = owner as RentShopListActivity
                // The detail intent uses the activity context and carries only the parameter DTO;
                // the transition's flow is not passed.
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, transitionData.paramDto))
                return
            }
            4 -> {
                val transitionData = params as TransitionData<*>
                val activity = owner as RentShopListActivity
                // Unlike case 3, the inquiry intent uses the application context and also carries
                // the transition's flow data, which is attached before startActivity so it travels
                // with the intent.
                val intent: Intent = IntentUtil.createParcelableIntent(activity.applicationContext, RentInquiryInputActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putFlowData(intent, transitionData.flow)
                activity.startActivity(intent)
                return
            }
            5 -> {
                // A true flag hides the list with GONE and false restores VISIBLE.
                val flag = params as Boolean
                (owner as RentShopListActivity).binding.recyclerView.visibility =
                        if (flag) View.GONE else View.VISIBLE
                return
            }
            6 -> {
                val activity = owner as RentShopListActivity
                SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.msg_common_network_error_dialog_body))
                return
            }
            7 -> {
                val activity = owner as RentShopListActivity
                val manager = AlertDialogFragmentX.Manager(
                        "alert",
                        "",
                        activity.getString(R.string.msg_rent_rentshoplist_no_property_dialog_body)
                )
                // Cancelling the dialog and pressing OK hand different indexes, 1 and 2, to
                // RentShopListFinishAction.
                manager.cancelListener = RentShopListFinishAction(activity, 1)
                manager.setPositiveButton("OK", RentShopListFinishAction(activity, 2))
                manager.show(activity)
                return
            }
            8 -> {
                val show = params as Boolean
                val manager = ProgressDialogFragmentX.Manager()
                val activity = owner as RentShopListActivity
                // Each call builds a new Manager; only the show path sets a cancel listener, using
                // RentShopListFinishAction index 0.
                if (show) {
                    manager.cancelListener = RentShopListFinishAction(activity, 0)
                    manager.show(activity)
                } else {
                    manager.dismiss(activity)
                }
                return
            }
            else -> {
                // A null resource counts as failure and takes the final branch, the same as any
                // non-SUCCESS status.
                val resource = params as Resource<*>?
                val viewModel = owner as RentShopListViewModel
                if (resource != null && resource.status == Resource.Status.SUCCESS) {
                    val response = resource.data as RentPropertyListShopResponseDto?
                    val item = response?.item
                    // For example, SUCCESS with two items starts requestPropertyList, SUCCESS with
                    // an empty or missing item list hides the progress and posts emptyState, and
                    // an ERROR status hides the progress, posts errorState and sets loading to
                    // false.
                    if (item != null && !item.isEmpty()) {
                        // The view model serves as the coroutine scope and is also passed as the
                        // first argument to requestPropertyList, along with the same resource.
                        viewModel.launch {
                            @Suppress("UNCHECKED_CAST")
                            viewModel.requestPropertyList(viewModel, resource as Resource<RentPropertyListShopResponseDto>)
                        }
                    } else {
                        viewModel.progressEvent.setValue(Event(false))
                        viewModel.emptyState.setValue(Event(Unit))
                    }
                } else {
                    viewModel.progressEvent.setValue(Event(false))
                    viewModel.errorState.setValue(Event(Unit))
                    viewModel.loading.setValue(false)
                }
                return
            }
        }
    }
}
