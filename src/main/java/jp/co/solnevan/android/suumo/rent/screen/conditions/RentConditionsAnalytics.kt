/*
 * Builds the page-view beacon for the conditions screen from the current request. It adds
 * prefecture parameters derived from pageName, plus route-specific parameters chosen by routeType.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentConditionsAnalytics(
    val repository: BkRepository
) {

    /**
     * pageName and routeType must be assigned before createBeaconData is called; either may stay
     * null.
     */
    var pageName: String? = null

    var routeType: String? = null

    fun createBeaconData(dto: PropertyListRequestDto): BeaconData {

        val data = BeaconData(RentConditionsAnalytics::class.java)

        val prefectureParams = BeaconUtil.prefectureParams(pageName)

        data.params.addAll(prefectureParams)

        val routeTypeParam = Param("dousen", routeType)

        data.params.add(routeTypeParam)

        // Only routeType "tt", "rsz" or "ek" adds station params, and "skg" adds city params; any
        // other value, or null, adds nothing beyond the prefecture and "dousen" params.
        val routeTypeParams = when (routeType) {
            "tt", "rsz", "ek" -> BeaconUtil.eParams(dto.station)
            "skg" -> BeaconUtil.scParams(dto.city)
            else -> null
        }

        if (routeTypeParams != null) {
            data.addParams(routeTypeParams)
        }

        return data

    }

}
