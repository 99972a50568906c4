/*
 * Derives the surroundings section of a rental property detail: entries kept by
 * isUsedInApplication and passed through formatOutput, plus flags that hide the info list and the
 * map. equals and hashCode cover those three values.
 */
package jp.co.solnevan.android.suumo.rent.ui.section

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil

class RentPropertySurroundingSection(
    noMapCheck: Boolean,
    basic: PropertyListDetailResponseDto,
    detail: PropertyDetailResponseDto.Result?
) {

    val surroundings: List<PropertyDetailResponseDto.Result.ShuhenKankyo>

    val surroundingsInfoGone: Boolean
    val surroundingsMapGone: Boolean

    init {
        // This is computed from the raw list, so it can be false while surroundings is empty after
        // filtering.
        surroundingsInfoGone = detail?.shuhenKankyoList.isNullOrEmpty()
        // The map is hidden when noMapCheck is set or basic's lt/lg fail the validity check. This
        // does not depend on detail.
        surroundingsMapGone = noMapCheck || !GeoUtil.isValidCoordinateString(basic.lt, basic.lg)
        // Filtering runs before mapping. A null detail or a null list gives an empty list through
        // orEmpty.
        surroundings = detail?.shuhenKankyoList?.asSequence()
            ?.filter(PropertyDetailResponseDto.Result.ShuhenKankyo::isUsedInApplication)
            ?.map(PropertyDetailResponseDto.Result.ShuhenKankyo::formatOutput)?.toList()
            .orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentPropertySurroundingSection) return false
        return surroundings == other.surroundings &&
            surroundingsInfoGone == other.surroundingsInfoGone &&
            surroundingsMapGone == other.surroundingsMapGone
    }

    override fun hashCode(): Int {
        var result = surroundings.hashCode()
        result = result * 31 + surroundingsInfoGone.hashCode()
        result = result * 31 + surroundingsMapGone.hashCode()
        return result
    }

    override fun toString(): String =
        "RentPropertySurroundingSection(surroundings=$surroundings, surroundingsInfoGone=$surroundingsInfoGone, surroundingsMapGone=$surroundingsMapGone)"
}
