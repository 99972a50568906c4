/*
 * Derives the surroundings portion of a rent property detail: display items and an info-hiding
 * flag from the optional detail response, and a map-hiding flag from the basic response's lt and
 * lg. All three values are fixed at construction, and equals and hashCode use only them.
 */
package jp.co.solnevan.android.suumo.ui.rent

import androidx.appcompat.widget.i_2
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto

internal class RentPropertySurroundingSection(
    forceMapGone: Boolean,
    basic: PropertyListDetailResponseDto,
    dto: PropertyDetailResponseDto?,
) {

    /**
     * A null dto or null list gives an empty list; entries with null or blank names are dropped,
     * and each remaining entry keeps its code and name.
     */
    val surroundings = dto?.shuhenKankyoList
        ?.asSequence()
        ?.filter { !it.shuhenKankyoNm.isNullOrBlank() }
        ?.map { shuhenKankyo ->
            RentSurroundingsView.SurroundingItem().apply {
                code = shuhenKankyo.shuhenKankyoCd
                name = shuhenKankyo.shuhenKankyoNm
            }
        }
        ?.toList()
        ?: listOf()

    /**
     * This checks the unfiltered list, so a list whose names are all blank leaves this false while
     * surroundings is empty.
     */
    val surroundingsInfoGone =
        dto?.shuhenKankyoList.isNullOrEmpty()


    /**
     * This is true whenever forceMapGone is set; otherwise it is the negation of the check on
     * basic.lt and basic.lg.
     */
    val surroundingsMapGone =
        if (forceMapGone) {
            true
        } else {
            i_2.r(basic.lt, basic.lg).not()
        }

    override fun toString(): String =
        "RentPropertySurroundingSection(surroundings=$surroundings, surroundingsInfoGone=$surroundingsInfoGone, surroundingsMapGone=$surroundingsMapGone)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RentPropertySurroundingSection) {
            return false
        }
        if (surroundings != other.surroundings) {
            return false
        }
        if (surroundingsInfoGone != other.surroundingsInfoGone) {
            return false
        }
        return surroundingsMapGone == other.surroundingsMapGone
    }

    override fun hashCode(): Int {
        var result = surroundings.hashCode()
        result = 31 * result + (if (surroundingsInfoGone) 1 else 0)
        result = 31 * result + (if (surroundingsMapGone) 1 else 0)
        return result
    }

}
