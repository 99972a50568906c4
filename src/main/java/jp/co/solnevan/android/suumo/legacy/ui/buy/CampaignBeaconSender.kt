package jp.co.solnevan.android.suumo.legacy.ui.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopJukatsuCampaignView

/**
 * ビーコン送信Class
 */
internal class CampaignBeaconSender(private val campaignView: MsTopJukatsuCampaignView) :() -> Unit {
    /**
     * Reads the lateinit viewModel, so init() must have run. Sends a beacon tagged with the
     * activity class and the flow's page domain (its pageType), as the top's page-view beacon is.
     */
    override fun invoke() {
        val viewModel = campaignView.viewModel

        // ビーコンのログを送信
        BkRepository.trackEventBeacon(
            viewModel.bkRepository,
            "JukatsuImpTop",
            BeaconData(campaignView.activity.javaClass).apply {
                setPageIdSegment(viewModel.flowData.pageType)
            }
        )
    }
}
