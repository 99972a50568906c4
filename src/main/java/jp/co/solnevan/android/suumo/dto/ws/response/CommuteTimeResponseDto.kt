/*
 * Models a commute-time response. A trainDoc holds an optional origin condition and an optional
 * list of destination stations, and each field is tagged with its JSON key name.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import jsonname.JsonName

data class CommuteTimeResponseDto(
    @JsonName(name = "trainDoc") @JvmField val trainDoc: TrainDoc
) {

    data class TrainDoc(
        @JsonName(name = "condition") @JvmField val condition: Condition?,
        @JsonName(name = "stationList") @JvmField val stationListItem: StationListItem?
    )

    data class Condition(
        @JsonName(name = "stationFrom") @JvmField val stationFrom: StationFrom
    ) {
        data class StationFrom(
            @JsonName(name = "@attributes") @JvmField val attribute: Attribute
        )
    }

    data class StationListItem(
        @JsonName(name = "stationTo") @JvmField val stationToList: List<StationTo>
    ) {
        /**
         * costTime stays a String, and no parsing to a number happens here.
         */
        data class StationTo(
            @JsonName(name = "@attributes") @JvmField val attribute: Attribute,
            @JsonName(name = "costTime") @JvmField val costTime: String
        )
    }

    data class Attribute(
        @JsonName(name = "code") @JvmField val code: String
    )

    companion object;
}
