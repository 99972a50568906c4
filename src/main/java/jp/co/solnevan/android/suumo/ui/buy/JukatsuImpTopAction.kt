/*
 * When invoked, reads the campaign view's view model and logs the impression event through its
 * repository, tagging the beacon with the host activity's class and the current flow's domain.
 */
package jp.co.solnevan.android.suumo.ui.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

// Sends the "JukatsuImpTop" impression beacon for the given campaign view.
internal class JukatsuImpTopAction(private val view: MsJukatsuCampaignView) : () -> Unit {
    override fun invoke() {
        val viewModel = view.viewModel
        viewModel.bkRepository.trackEvent(
            "JukatsuImpTop",
            BeaconData(view.activity::class.java).setPageIdDomain(
                viewModel.flowData().domain,
            ),
        )
    }
}
