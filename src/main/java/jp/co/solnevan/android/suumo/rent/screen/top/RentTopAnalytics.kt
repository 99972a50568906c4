/*
 * Builds beacon data that carries the prefecture parameters and sends the retention impression
 * event through BkRepository.
 */
package jp.co.solnevan.android.suumo.rent.screen.top

import android.app.Application
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentTopAnalytics(
    val bkRepository: BkRepository,
    val beaconUtil: BeaconUtil.Wrapper,
    val application: Application
) {

    /**
     * Must be set before either method below is called; RentTopActivity sets it in onCreate.
     */
    lateinit var prefectureCd: String

    /**
     * Each call returns a new BeaconData with the current prefecture's parameters added.
     */
    fun baseBeaconDataWithPrefecture(): BeaconData {
        return BeaconData(RentTopAnalytics::class.java).apply {
            val prefectureParams = BeaconUtil.prefectureParams(prefectureCd)
            this.params.addAll(prefectureParams)
        }
    }

    /**
     * 最近見た物件ピックアップの表示インプレッション
     */
    fun trackImpression() {
        bkRepository.trackEventBeacon("RetentionImpression", baseBeaconDataWithPrefecture())
    }
}
