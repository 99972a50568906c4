package jp.co.solnevan.android.suumo.rent.screen.conditions

import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.rent.data.toOptions

/**
 * [callbackType] 0 resets the conditions of the [RentConditionsActivity] given as [target];
 * any other type builds the sort options for the [RentConditionsViewModel] given as [target].
 */
class RentConditionsCallback(
    private val target: Any,
    private val callbackType: Int
) : () -> Any? {

    /**
     * Returns Unit for type 0 and the sort options for any other type.
     */
    override fun invoke(): Any? {

        return when (callbackType) {
            0 -> {
                val viewModel = (target as RentConditionsActivity).viewModel

                val paramDto = viewModel.paramDto

                val requestDto = paramDto.requestDto

                val liveData = viewModel.dtoLiveData

                // The reset starts from the caller's original request, not the current edits.
                // Station or city picks made on this screen are reverted as well. Fields not
                // copied keep the PropertyListRequestDto defaults.
                PropertyListRequestDto().apply {
                    page = requestDto.page
                    type = requestDto.type
                    station = requestDto.station
                    city = requestDto.city
                    prefectureCd = requestDto.prefectureCd
                    distance = requestDto.distance
                    sort = when {
                        // When sorting is shown, the reset sort is "9" in rent sort mode and "25"
                        // otherwise. When sorting is hidden, the caller's sort is kept.
                        paramDto.showSort -> when {
                            viewModel.isRentSortMode() -> "9"
                            else -> "25"
                        }
                        else -> requestDto.sort
                    }
                    nayoseKbn = requestDto.nayoseKbn
                    touNayoseKbn = requestDto.touNayoseKbn
                    liteKbn = requestDto.liteKbn
                    nazotteKbn = requestDto.nazotteKbn
                    nazotteLatLng = requestDto.nazotteLatLng
                    includeBus = requestDto.includeBus
                    latitude = requestDto.latitude
                    longitude = requestDto.longitude
                    query = requestDto.query
                    count = requestDto.count
                    gik = requestDto.gik
                    // The dto is passed last in apply, so every field is already set when
                    // dtoLiveData receives it.
                    liveData.setValue(this)
                }

                Unit
            }
            else -> {
                val viewModel = target as RentConditionsViewModel

                val condition = viewModel.currentRequestDto()

                val searchType = viewModel.paramDto.searchType

                // searchType 4 gets the alternative list and 23 always gets the location list.
                // Other types get the location list only when the current coordinates pass
                // GeoUtil.isValidLatLng, and the doubles are passed as strings, e.g. 0.0 becomes
                // "0.0".
                // The rent lists pick the same maps (PropertyListStateObserver, ListMapClickListener):
                // recommended order without coordinates, sortOrderFilter1 with them; the rent-price
                // list (keys 9/10, the reset sort "9") for the current-location search.
                when (searchType) {
                    4 -> PropertyListConditionConstants.sortOrderRentOptions
                    23 -> PropertyListConditionConstants.sortOrderFilter1
                    else -> if (GeoUtil.isValidCoordinateString(condition.latitude.toString(), condition.longitude.toString())) {
                        PropertyListConditionConstants.sortOrderFilter1
                    } else {
                        PropertyListConditionConstants.sortOrderRecommendedOptions
                    }
                }.toOptions()
            }
        }

    }

}
