/*
 * Builds and sends one "HistoryImpression" beacon from the history list the view's view model
 * holds at call time; the history view hands an instance to its impression observer. Every "nc"
 * param is added before any "parts_type" param.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param

class HistoryImpressionAction(private val view: MsPersonalizeHistoryView) : () -> Unit {
    override fun invoke() {
        val viewModel = view.viewModel
        viewModel.run {
            val data = BeaconData(this::class.java).apply {
                historyItems.value?.forEach {
                    add(Param("nc", it.projectCd))
                }
                // DETAIL maps to "detail", while INQUIRY and QUICK_VISIT map to a balloon key
                // looked up by the item's balloon id; any other type adds nothing. A null list
                // skips both loops, and the beacon is still sent.
                historyItems.value?.forEach {
                    val parts = when (it.buttonType) {
                        MsPersonalizeHistoryView.ButtonType.DETAIL -> {
                            "detail"
                        }
                        MsPersonalizeHistoryView.ButtonType.INQUIRY -> {
                            balloonRepository.getInquiryBalloonKey(it.inquiryBalloonId)
                        }
                        MsPersonalizeHistoryView.ButtonType.QUICK_VISIT -> {
                            balloonRepository.getQuickVisitBalloonKey(it.quickVisitBalloonId)
                        }
                        else -> {
                            null
                        }
                    }
                    parts?.let { parts -> addParam(Param("parts_type", parts)) }
                }
            }
            bkRepository.send("HistoryImpression", data)
        }
    }
}
