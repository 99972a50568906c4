/*
 * Builds analytics beacons for the rent shop list and sends them through the repository.
 * createBeacon tags a beacon with this class and adds prefecture parameters built from screenName;
 * sendBeacon then adds one parameter built from the shop items.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentShopListAnalytics(val bkRepository: BkRepository) {

    /**
     * Read each time createBeacon runs, so it must be set before sending.
     */
    var screenName: String? = null

    fun createBeacon(): BeaconData {
        val beaconData = BeaconData(RentShopListAnalytics::class.java)
        val prefectureBeaconParams = BeaconUtil.prefectureParams(screenName)
        beaconData.params.addAll(prefectureBeaconParams)
        return beaconData
    }

    fun sendBeacon(items: List<RentPropertyListShopResponseDto.Item>) {
        val beaconData = createBeacon()

        val kissParam = BeaconUtil.buildKissParamFromShopItems(items)
        beaconData.params.add(kissParam)

        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }
}
