/*
 * Turns one untyped value into an action on the inquiry history screen. The integer kind fixed at
 * construction decides how the input is cast and what the fragment does with it. As a (Any?) ->
 * Unit, each instance can be passed anywhere a plain callback is expected, but the input must
 * already have the type its kind casts to, or the cast throws. Kinds 0 to 2 and every unmatched
 * kind open a property detail screen; 4 to 8 push values into the list, bindings and progress
 * dialog; 9 and 10 show toasts. Kind 5 builds a kind 3 instance to answer taps on the inspection
 * menu it fills.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history

import android.view.View
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.InquiryHistoryDao
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory.InquiryHistoryViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

class InquiryHistoryCallback(
    val fragment: InquiryHistoryFragment,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * The fragment's context, view model, adapter and binding are read when the callback fires,
     * not when it is built.
     */
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val transitionData = input as TransitionData
                // The transition's paramDto becomes the intent's parcelable payload, and its flow
                // is attached before launch; kinds 1, 2 and the fallback repeat these steps with
                // another target activity.
                val intent = IntentUtil.createParcelableIntent(
                    fragment.context,
                    MsPropertyDetailActivity::class.java,
                    transitionData.paramDto
                )
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                fragment.startActivity(intent)
            }
            1 -> {
                val transitionData = input as TransitionData
                val intent = IntentUtil.createParcelableIntent(
                    fragment.context,
                    BuyPropertyDetailActivity::class.java,
                    transitionData.paramDto
                )
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                fragment.startActivity(intent)
            }
            2 -> {
                val transitionData = input as TransitionData
                val intent = IntentUtil.createParcelableIntent(
                    fragment.context,
                    KrPropertyDetailActivity::class.java,
                    transitionData.paramDto
                )
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                fragment.startActivity(intent)
            }
            3 -> {
                // The index comes from the menu that kind 5 fills with the same two labels in the
                // same order: 0 picks the delete branch, 1 the menu branch, and any other index
                // throws IndexOutOfBoundsException.
                val index = input as Int
                val viewModel = fragment.viewModel
                when (listOf("全件削除", "検品メニューを消す")[index]) {
                    "全件削除" -> {
                        // Delete every stored inquiry history row, then publish an empty list
                        val repository = viewModel.repository
                        val wrapper = repository.wrapper
                        val param = InquiryHistoryDao(repository.context).createQueryParam()
                        // With both cleared, the delete has no WHERE filter, which under Android's
                        // SQLite convention matches all rows.
                        param.selection = null
                        param.selectionArgs = null
                        DaoUtil.delete(param)
                        // The list is set to empty instead of being re-queried; postValue queues
                        // it for delivery on the main thread.
                        viewModel.stateLiveData.postValue(InquiryHistoryViewModel.State.SUCCESS(emptyList()))
                    }
                    "検品メニューを消す" -> {
                        viewModel.menuVisibilityLiveData.setValue(true)
                    }
                }
            }
            4 -> {
                val items = input as List<InquiryHistoryViewModel.Item>
                fragment.adapter.apply {
                    // notifyDataSetChanged then forces every row to rebind, whatever submitList
                    // itself updates.
                    submitList(items)
                    notifyDataSetChanged()
                }
            }
            5 -> {
                val isInspectable = input as Boolean

                // Only a false value fills the menu, using the labels that kind 3 maps back from
                // the tapped index.
                if (!isInspectable) {
                    fragment.binding.inspectionView.apply {
                        populateItems(listOf("全件削除", "検品メニューを消す"))
                        observeLiveData(
                            onTapItem,
                            fragment,
                            InquiryHistoryCallback(fragment, 3)
                        )
                    }
                }

                // True hides the inspection view and false shows it.
                fragment.binding.inspectionView.visibility =
                    if (isInspectable) View.GONE else View.VISIBLE
            }
            6 -> {
                val enabled = input as Boolean
                fragment.binding.searchEnabled = enabled
            }
            7 -> {
                val enabled = input as Boolean
                fragment.binding.inspectionEnabled = enabled
            }
            8 -> {
                val isShow = input as Boolean
                // A new Manager is built on each call; only show gets the fragment's
                // cancelProgress as its cancel listener.
                val dialog = ProgressDialogFragmentX.Manager()
                if (isShow) {
                    dialog.cancelListener = fragment::cancelProgress
                    dialog.show(fragment.requireActivity())
                } else {
                    dialog.dismiss(fragment.requireActivity())
                }
            }
            9 -> {
                // Kinds 9 and 10 differ only in the network-error string shown.
                SuumoViewUtil.showToast(
                    fragment.context,
                    Toast.LENGTH_SHORT,
                    fragment.getString(R.string.msg_common_network_error_update_dialog_body)
                )
            }
            10 -> {
                SuumoViewUtil.showToast(
                    fragment.context,
                    Toast.LENGTH_SHORT,
                    fragment.getString(R.string.msg_common_network_error_dialog_body)
                )
            }
            else -> {
                // RentPropertyDetailActivity
                val transitionData = input as TransitionData
                // Kind 11 and above and every negative kind land here, so an unlisted kind opens
                // the rent detail screen and still needs a TransitionData input.
                val intent = IntentUtil.createParcelableIntent(
                    fragment.context,
                    RentPropertyDetailActivity::class.java,
                    transitionData.paramDto
                )
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                fragment.startActivity(intent)
            }
        }
    }
}
