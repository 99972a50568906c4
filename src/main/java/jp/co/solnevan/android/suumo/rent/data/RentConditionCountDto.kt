/*
 * Holds a total count and an untyped expands map; the nested types name expandable parameters,
 * limit sides and per-expansion increment details.
 */
package jp.co.solnevan.android.suumo.rent.data

data class RentConditionCountDto(
    val total: Int,
    val expands: Map<*, *>,
    ) {
    enum class ExpandParam {
        RENT,
        ACCESS,
        OCCUPIED_AREA,
        BUILDING_AGE,
    }

    enum class Limit {
        MIN,
        MAX,
    }

    data class Expand(
        val increment: Int,
        val displayName: String,
        val limit: Limit?,
    )
}
