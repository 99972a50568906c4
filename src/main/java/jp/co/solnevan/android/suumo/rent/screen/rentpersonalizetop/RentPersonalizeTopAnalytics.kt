/*
 * Builds analytics beacons for the rent personalize top screen and passes each one to
 * bkRepository.b with an event name string. Each tracking method starts from its own new
 * BeaconData, adds parameters taken from its argument, and then makes that call. The contentsOrder
 * field is state set from outside, and buildContentsParams reads it.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconConstants
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderResponseDto
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository.RentPersonalizeRecommendRepository

class RentPersonalizeTopAnalytics(
    private val bkRepository: BkRepository,
) {

    /**
     * Stays null until a caller assigns it, and buildContentsParams returns an empty list while it
     * is null.
     */
    var contentsOrder: RentContentsOrderResponseDto? = null

    /**
     * Track cassette impression
     */
    fun trackCassetteImpression(cassetteType: BeaconConstants.ParamVar.RentPersonalizeCassetteType) {
        val beaconData = createBeaconData()
        beaconData.c.add(
            Param(
                "cassette_type",
                cassetteType.a
            )
        )
        bkRepository.b("ImpPersonalizePhoto", beaconData)
    }

    /**
     * Track recommend impression
     */
    fun trackRecommendImpression(recommendData: RentPersonalizeRecommendRepository.RecommendData) {
        val beaconData = createBeaconData()
        // Adds one "bc" param per list response item, in list order; an empty list adds none.
        beaconData.c.addAll(recommendData.listResponseItems.map {
            Param(
                "bc",
                it.bukkenCd
            )
        })
        // If recommendItems is null, the safe call skips both the map and beaconData.b, so no
        // pict_id entries are added.
        recommendData.recommendItems?.map {
            // One pict_id per recommend item, from its first pict; the value is null when picts is
            // null or empty.
            Param(
                "pict_id",
                it.picts?.firstOrNull()?.id
            )
        }?.let { beaconData.b(it) }
        // The recid param is added only when ruleId is non-null.
        recommendData.ruleId?.let {
            SharedHelpers.addBeaconParam("recid", it, beaconData)
        }
        bkRepository.b("RecommendImpression", beaconData)
    }

    /**
     * Builds the beacon parameter described by the contents order meta, or an empty list.
     */
    fun buildContentsParams(): List<Param> {
        // A null contentsOrder and a null meta both give an empty list.
        val meta = contentsOrder?.meta ?: return emptyList()
        val beaconName = meta.beaconName ?: return emptyList()
        // A null beaconValue becomes "", so a meta with beaconName "x" and no value yields one
        // Param("x", "").
        return listOf(Param(beaconName, meta.beaconValue ?: ""))
    }

    companion object {
        /**
         * Returns a new instance on every call, so parameters from one event never carry over into
         * the next.
         */
        private fun createBeaconData() = BeaconData(
            RentPersonalizeTopAnalytics::class.java
        )
    }
}
