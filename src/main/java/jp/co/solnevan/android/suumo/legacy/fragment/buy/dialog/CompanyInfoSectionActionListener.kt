/*
 * Sends the "TapOpenAnnotation" tracking beacon through the view model's repository when the
 * company info section is toggled.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCompanyInfoSection

internal class CompanyInfoSectionActionListener(
    private val fragment: KrRecommendPropertyDetailDialogFragment
) : KrRecommendPropertyDetailCompanyInfoSection.ActionListener {

    override fun onToggled() {
        fragment.viewModel.apply {
            // photoLoaded gates the beacon, so it fires only on the first toggle for this view
            // model.
            if (photoLoaded) return

            BkRepository.trackEventBeacon(bkRepository, "TapOpenAnnotation", beaconData)
            photoLoaded = true
        }
    }
}
