/*
 * Turns one untyped callback value into an update of the rent property list, choosing among four
 * reactions by the caseIndex fixed when the handler is built. Each branch casts the value to the
 * one type it expects, so the caller must pair each caseIndex with the matching value type, or the
 * cast throws ClassCastException. Branches 0 and 2 build new item and juko copies and pass the new
 * list to rebuildItems. Every other index reads a Resource status, which shows a dialog message
 * or, on status 1, refreshes the sort and save-button rows.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

internal class PropertyListActionHandler(
    private val viewModel: RentPropertyListViewModel,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Unit = when (caseIndex) {
        0 -> { // infeedClosed
            // Only the juko whose propertyCd equals the value's keeps it as infeed with infeedGone
            // false; every other juko gets a null infeed and infeedGone true, so closing one
            // infeed hides all the others.
            val infeedVariable = value as RentJukoCassetteViewHolder.InfeedVariable?
            val newItems = viewModel.getPropertyItems().toMutableList().map { item ->
                item.copy().apply {
                    jukos = jukos.map { juko ->
                        val pair = if (juko.propertyCd == infeedVariable?.propertyCd) {
                            infeedVariable to false
                        } else {
                            null to true
                        }
                        juko.copy(
                            infeed = pair.first,
                            infeedGone = pair.second
                        )
                    }
                }
            }
            viewModel.rebuildItems(properties = newItems)
        }

        1 -> { // inquiryClosed
            val inquiryClosedItem = value as RentPropertyListViewModel.OtherPickupAndPopularHistoryVariables?
            if (viewModel.state.value is RentPropertyListViewModel.State.SUCCESS && viewModel.pageNumber != "0") {
                viewModel.rebuildItems(otherPickupAndPopularHistoryItem = inquiryClosedItem)
            }
            // Makes this branch yield Unit like the others.
            Unit
        }

        2 -> { // finishFullScreen
            val photoVariable = value as RentJukoCassetteViewHolder.PhotoVariable?
            if (photoVariable != null && !photoVariable.isGone && photoVariable.photoUrlList != null) {
                viewModel.analytics.trackListImpPhotoBeaconData()
            }
            val newItems = viewModel.getPropertyItems().toMutableList().map { item ->
                item.copy().apply {
                    jukos = jukos.map { juko ->
                        juko.copy(
                            photo = if (juko.propertyCd == photoVariable?.propertyCd) {
                                photoVariable
                            } else {
                                juko.photo
                            }
                        )
                    }
                }
            }
            viewModel.rebuildItems(properties = newItems)
        }

        else -> {
            val resource = value as Resource<*>?
            viewModel.filter.value = Event(false)
            when (resource?.status) {
                -201 -> {
                    val message = viewModel.getViewModelString(R.string.msg_common_property_mycondition_limit_error_dialog_body)
                    // The body string is formatted with 20.
                    viewModel.showMyListErrorMessage(String.format(message, 20))
                }
                -202 -> viewModel.showMyListErrorMessage(
                    viewModel.getViewModelString(R.string.msg_common_property_mycondition_duplication_error_dialog_body)
                )
                -301 -> viewModel.showMyListErrorMessage(
                    viewModel.getViewModelString(R.string.msg_common_notice_limit_error_dialog_body)
                )
                -302 -> viewModel.showMyListErrorMessage(
                    viewModel.getViewModelString(R.string.msg_common_notice_duplication_error_dialog_body)
                )
                -303 -> viewModel.showMyListErrorMessage(
                    viewModel.getViewModelString(R.string.msg_common_network_error_dialog_body)
                )
                1 -> {
                    viewModel.countSort.value = Event(Unit)

                    // The save button is built once and used for both the toast and the menu row.
                    val toast = viewModel.buildConditionSaveButton()
                    val menuItem = RentPropertyListVariables.MenuItemVariable(toast)
                    viewModel.toast.value = toast
                    viewModel.rebuildItems(menuItem = menuItem)
                }
                else -> {
                    // DO NOTHING
                }
            }

        }
    }.let { }
}
