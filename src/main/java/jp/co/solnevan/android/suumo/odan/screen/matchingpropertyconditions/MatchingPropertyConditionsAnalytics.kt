/*
 * Sends tracking beacons for the matching-property conditions screen. Each method builds a
 * BeaconData tagged with this class, adds parameters where needed and passes it to BkRepository.
 * Views go out as page-view beacons and taps or dialog impressions go out as named event beacons.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions

import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * All beacons go out through this one injected repository.
 */
class MatchingPropertyConditionsAnalytics @Inject constructor(val bkRepository: BkRepository) {

    /**
     * isOk picks the action_type value: "ok" when true, "cancel" otherwise.
     */
    fun trackClearDialogAction(isOk: Boolean) {

        BeaconData(
            MatchingPropertyConditionsAnalytics::class.java
        )
            .apply {
                addParam(
                    Param(
                        "action_type",
                        if (isOk) {
                            "ok"
                        } else {
                            "cancel"
                        }
                    )
                )
            }
            .let { beaconData ->

                bkRepository.trackEventBeacon(
                    "TapConditionClearDialog",
                    beaconData
                )

            }

    }

    /**
     * Routed through BkRepository's static trackPvBeacon, with the injected instance passed in.
     */
    fun trackPvBeacon() =
        BkRepository.trackPvBeacon(bkRepository, BeaconData(MatchingPropertyConditionsAnalytics::class.java))

    /**
     * Carries no parameters beyond those BeaconData itself sets up.
     */
    fun trackArea() =
        bkRepository.trackEventBeacon("TapArea", BeaconData(MatchingPropertyConditionsAnalytics::class.java))

    fun trackClearDialogImpression() =
        bkRepository.trackEventBeacon("ConditionClearDialogImpression", BeaconData(MatchingPropertyConditionsAnalytics::class.java))

    /**
     * Logs one "TapSearch" event; button_position tells the footer button from the top one.
     */
    fun trackSearch(conditions: MatchingPropertyListRequestDto, footer: Boolean) {
        val beaconData = BeaconData(MatchingPropertyConditionsAnalytics::class.java)
        beaconData.addParam(Param("button_position", if (footer) "footer" else "top"))
        // The types are joined with commas, so ["a","b"] is sent as "a,b".
        beaconData.addParam(Param("se", conditions.types.joinToString(",")))
        bkRepository.trackEventBeacon("TapSearch", beaconData)
    }
}
