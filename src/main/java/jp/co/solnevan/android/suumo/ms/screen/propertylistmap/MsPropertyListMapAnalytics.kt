/*
 * Sends analytics beacons for the property list map screen through the injected BkRepository. Each
 * track method builds a new BeaconData, adds one parameter and passes it to buildAndSend under a
 * fixed event name, so calls share no state and can come in any order.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class MsPropertyListMapAnalytics(
    val bkRepository: BkRepository
) {

    companion object {
        /**
         * A new instance is made on every call, so parameters added for one beacon never carry
         * into the next.
         */
        private fun newBeaconData(): BeaconData {
            return BeaconData(MsPropertyListMapAnalytics::class.java)
        }
    }

    /**
     * 地図画面の反響ビーコンを送信する。
     */
    fun trackHankyoView(position: String) {
        // The position is appended with no separator, so "2" gives "hankyo_map-view2".
        val s = "hankyo_map-view" + position
        val data = newBeaconData()
        data.addParam(Param("hankyo_type", s))
        bkRepository.buildAndSend("Hankyo", data)

    }

    /**
     * カセットからの見学ビーコンを送信する。
     */
    fun trackKengakuCassette(action: String) {
        // The action becomes a prefix, so "x" gives "x_map-view_cassette". It is still sent under
        // the hankyo_type key, but with the Kengaku event name.
        val s = action + "_map-view_cassette"
        val data = newBeaconData()
        data.addParam(Param("hankyo_type", s))

        bkRepository.buildAndSend("Kengaku", data)
    }

    /**
     * 表示物件数を送信する。
     */
    fun trackInitialFetch(totalFetchCount: Int) {
        val data = newBeaconData()
        // The count is sent as a decimal string, so 0 becomes "0".
        data.addParam(Param("totalHits", totalFetchCount.toString()))
        bkRepository.buildAndSend("InitialFetch", data)
    }

}
