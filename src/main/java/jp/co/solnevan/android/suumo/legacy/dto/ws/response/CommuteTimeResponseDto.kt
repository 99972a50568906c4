/*
 * Describes the JSON shape of a commute-time response. A required trainDoc holds an optional
 * condition naming the origin station and an optional station list of destinations, each with a
 * textual cost time. Origin and destination codes share Attribute, which is read from the
 * "@attributes" key.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json
import kotlin.jvm.JvmField

data class CommuteTimeResponseDto(
    @Json(name = "trainDoc") @JvmField val trainDoc: TrainDoc
) {

    /**
     * The empty companion gives createMoshi something to attach to as an extension.
     */
    companion object;

    data class TrainDoc(
        @Json(name = "condition") @JvmField val condition: Condition?,
        @Json(name = "stationList") @JvmField val stationListItem: StationListItem?
    )

    data class StationListItem(
        @Json(name = "stationTo") @JvmField val stationToList: List<StationTo>
    ) {

        data class StationTo(
            @Json(name = "@attributes") @JvmField val attribute: Attribute,
            @Json(name = "costTime") @JvmField val costTime: String
        )
    }

    data class Condition(
        @Json(name = "stationFrom") @JvmField val stationFrom: StationFrom
    ) {

        data class StationFrom(
            @Json(name = "@attributes") @JvmField val attribute: Attribute
        )
    }

    data class Attribute(
        @Json(name = "code") @JvmField val code: String
    )
}
