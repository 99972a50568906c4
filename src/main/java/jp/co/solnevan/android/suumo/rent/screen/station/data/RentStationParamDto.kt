/*
 * Parcelable argument carrying a property list request together with a Mode, SEARCH or CONFIGURE,
 * so both can travel in a Parcel.
 */
package jp.co.solnevan.android.suumo.rent.screen.station.data

import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import kotlinx.parcelize.Parcelize

@Parcelize
class RentStationParamDto(
        val propertyListRequestDto: PropertyListRequestDto,
        val mode: Mode) : Parcelable {

    enum class Mode {
        SEARCH,

        CONFIGURE
    }

}
