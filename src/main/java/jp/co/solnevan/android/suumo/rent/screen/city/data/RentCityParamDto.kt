/*
 * Bundles a property list request with a SEARCH or CONFIGURE mode into one Parcelable value, so
 * both can be passed together between Android components.
 */
package jp.co.solnevan.android.suumo.rent.screen.city.data

import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import kotlinx.parcelize.Parcelize

@Parcelize
class RentCityParamDto(val propertyListRequestDto: PropertyListRequestDto, val mode: Mode) : Parcelable {
    enum class Mode {
        SEARCH, CONFIGURE
    }
}
