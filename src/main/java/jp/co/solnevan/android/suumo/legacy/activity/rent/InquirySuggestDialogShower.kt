/*
 * Shows the rent inquiry-suggest dialog for a property. It first sends a ViewConversionAppeal
 * beacon through the view model's repository, then builds the dialog fragment with the property
 * info in its arguments and shows it through DialogUtil.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.os.Bundle
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.RentPropertyDetailViewModel

internal class InquirySuggestDialogShower(
    private val activity: RentPropertyDetailActivity
) : (RentInquirySuggestDialogFragment.PropertyInfo) -> Unit {
    override fun invoke(inquirySuggestPropertyInfo: RentInquirySuggestDialogFragment.PropertyInfo) {
        activity.viewModel.run {
            // The beacon is sent before the dialog is built, so the view is logged each time this
            // runs.
            BkRepository.sendBeacon(
                bkRepository,
                "ViewConversionAppeal",
                RentPropertyDetailViewModel.createBeaconData(this, false, 3)
            )
        }

        DialogUtil.showDialogFragment(
            activity.supportFragmentManager,
            RentInquirySuggestDialogFragment().apply {
                // The info is stored under the fragment class's canonical name, and the fragment
                // must read it back with that key. Keeping it in the arguments bundle as a
                // Parcelable lets it survive fragment recreation.
                arguments = Bundle().apply {
                    putParcelable(
                        RentInquirySuggestDialogFragment::class.java.canonicalName,
                        inquirySuggestPropertyInfo
                    )
                }
            },
            "rent_inquiry_suggest",
            null
        )
    }
}
