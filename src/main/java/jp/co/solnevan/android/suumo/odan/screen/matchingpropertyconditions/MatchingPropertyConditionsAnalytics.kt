package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions

import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * Sends beacons for user actions on the condition screen through bkRepository.
 */
class MatchingPropertyConditionsAnalytics @Inject constructor(private val bkRepository: BkRepository) {

    /**
     * Logs one "TapConditionClearDialog" event. action_type is "ok" when confirmed and "cancel"
     * otherwise.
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
}
