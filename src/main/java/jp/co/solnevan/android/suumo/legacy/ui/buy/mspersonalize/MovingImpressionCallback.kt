/*
 * Runs as a no-argument callback that sends at most one MovingImpression beacon per counter view
 * model, and only while isVisible is true, because isCounterReady is set before sending.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

/**
 * インプレッション判定処理
 */

internal class MovingImpressionCallback(private val view: MsPersonalizeCounterView) : () -> Unit {

    override fun invoke() {
        view.viewModel.run {
            if (isCounterReady.not() && isVisible.value == true) {
                isCounterReady = true
                val beaconData = BeaconData(javaClass)
                bkRepository.send("MovingImpression", beaconData)
            }
        }
    }
}
