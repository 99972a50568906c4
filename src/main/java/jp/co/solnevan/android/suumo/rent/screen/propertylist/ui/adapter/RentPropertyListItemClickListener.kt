/*
 * Handles a tap on a PR row of the property list and picks the path by kind. Kind 0 tracks the tap
 * and requests a detail transition through the activity's view model. Any other value hands the
 * property code, kiss code and PR type to the adapter's listener instead.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListViewModel
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables

class RentPropertyListItemClickListener(
    val adapter: RentPropertyListAdapter,
    val propertyCd :String,
    val prItem : RentPropertyListVariables.PrItemVariable,
    val kind :Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                val viewModel = adapter.activity.viewModel
                val property = viewModel.findItemByCd(propertyCd)
                // When no property matches the code, only the tracking is skipped; the transition
                // below is still posted.
                if (property != null) {
                    val analytics = viewModel.analytics
                    // Only the SMAPIC and OSUSUME_TENPO PR types are tracked; a row of any other
                    // type posts its transition untracked.
                    if (prItem.prType == RentListPrType.SMAPIC) {
                        analytics.trackSmapictr(property)
                    }else if (prItem.prType == RentListPrType.OSUSUME_TENPO) {
                        analytics.trackOsusuMetenpoTapTr(property)
                    }
                }

                val transitionData = RentPropertyListViewModel.createDetailTransition(propertyCd, prItem.prType, false)
                viewModel.detailTransition.postValue(Event(transitionData))
            }
            else -> {
                adapter.listener.onPropertyClick(
                    propertyCd,
                    prItem.kissCd,
                    prItem.prType,
                    false
                )
            }
        }

    }
}
