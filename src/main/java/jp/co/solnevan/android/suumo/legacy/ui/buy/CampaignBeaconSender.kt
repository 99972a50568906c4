package jp.co.solnevan.android.suumo.legacy.ui.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * ビーコン送信Class
 */
class CampaignBeaconSender(private val campaignView: MsJukatsuCampaignView) :() -> Unit {
    /**
     * Reads the lateinit viewModel, so init() must have run. Sends a beacon tagged with the
     * activity class and page domain.
     */
    override fun invoke() {
        val viewModel = campaignView.viewModel

        // ビーコンのログを送信
        BkRepository.sendBeacon(
            viewModel.bkRepository,
            "JukatsuImpTop",
            BeaconData(campaignView.activity.javaClass).apply {
                setPageIdDomain(viewModel.pageIdInfo().domain)
            }
        )
    }
}
