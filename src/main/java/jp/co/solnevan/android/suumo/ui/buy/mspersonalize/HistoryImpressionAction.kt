/*
 * Sends one "HistoryImpression" beacon for the history cassette when invoked. It reads the owning
 * view's view model and packs its current history items into a single BeaconData.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspersonalize

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

import jp.co.solnevan.android.suumo.log.beacon.param.Param

class HistoryImpressionAction(private val view: MsPersonalizeHistoryView): () -> Unit {
    override fun invoke() {
        val viewModel = view.viewModel
        val beaconData = BeaconData(viewModel.javaClass)
        // Two separate passes put every "nc" entry before any "parts_type" entry. A null list adds
        // nothing, but the beacon is still sent.
        viewModel.historyItems.value?.forEach {
            beaconData.add(Param("nc", it.projectCd))
        }
        viewModel.historyItems.value?.forEach {
            // Maps each item's button type to the logged parts type
            val partsType = when (it.buttonType) {
                0 -> "detail"
                1 -> viewModel.balloonLogHelper.inquiryPartsType(it.inquiryBalloonId)
                2 -> viewModel.balloonLogHelper.quickVisitPartsType(it.quickVisitBalloonId)
                else -> null
            }
            if (partsType != null) beaconData.add(Param("parts_type", partsType))
        }
        viewModel.bkRepository.send("HistoryImpression", beaconData)
    }
}
