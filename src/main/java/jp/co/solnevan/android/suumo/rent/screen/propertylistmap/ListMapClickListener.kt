/*
 * Handles taps on the rent map screen. The integer action given at construction picks the
 * behaviour: 0 opens the sort popup, 1 collapses the sheet, 2 re-runs the search around the map's
 * current camera centre, and any other value resends the view model's request. It edits the
 * activity's view model directly, so the request DTO changed here is the same one that reloads and
 * StateObserver read afterwards.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

import android.view.View
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapViewModel.State
import jp.co.solnevan.android.suumo.rent.ui.RentSortPopupWindow

class ListMapClickListener(
    val activity: RentPropertyListMapActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> showSortPopup()
            1 -> activity.setSheetExpanded(false)
            2 -> researchCenter()
            else -> activity.viewModel.postRequest()
        }
    }

    private fun showSortPopup() {
        // Recommended sort options are offered only when the request lacks a valid coordinate pair
        // and the list type is not 23; every other combination gets sortOrderFilter1. The
        // coordinates are checked as their toString forms.
        val items = ConditionUtil.getCheckedValues(
            if (!GeoUtil.isValidCoordinateString(
                    activity.viewModel.requestDto.latitude.toString(),
                    activity.viewModel.requestDto.longitude.toString()
                )
                &&
                23 != (activity.viewModel.paramDto as RentListParamDto).listType
            )
                PropertyListConditionConstants.sortOrderRecommendedOptions
            else
                PropertyListConditionConstants.sortOrderFilter1
        )
        // A null sort is passed as "0", so the popup always receives a non-null current code.
        val sort = activity.viewModel.requestDto.sort ?: "0"

        RentSortPopupWindow(
            activity,
            items,
            sort,
            object : RentSortPopupWindow.Listener {
                // The popup applies nothing itself; the chosen code goes to a handler built for
                // this activity with action 9.
                override fun onSortSelected(sortCode: String) = RentPropertyListMapHandler(activity, 9).invoke(sortCode)
            },
        ).showAtAnchor(activity.binding.sortLabel)
    }

    private fun researchCenter() {
        // Nothing happens while the map or its camera position is unavailable.
        activity.googleMap?.cameraPosition?.let {
            activity.viewModel.run {
                // Because let and run are inline, this return exits researchCenter itself, so a
                // load in progress blocks the search before any tracking or request edits.
                if (stateLiveData.value is State.LOADING) return

                analytics.repository.trackEventBeacon(
                    "AreaSearch", analytics.newBaseData()
                )

                isConditionChanged = true
                loadingLiveData.value = Event(true)

                // City, station and query are cleared so the new search rests only on the camera
                // target, with distance set to "0.4".
                requestDto.apply {
                    city.clear()
                    station.clear()
                    query.clear()
                    distance = "0.4"
                    // Both converters take longitude first, then latitude, for either output.
                    latitude = GeoUtil.inverseConvertLatitude(
                        it.target.longitude,
                        it.target.latitude
                    )
                    longitude = GeoUtil.inverseConvertLongitude(
                        it.target.longitude,
                        it.target.latitude
                    )
                    // A sort of "25" is swapped for "19"; other codes are kept.
                    if ("25" == sort) sort = "19"
                    // Page "0" makes StateObserver treat the coming load as a first page and empty
                    // the list.
                    page = "0"
                }
                reloadItems()
            }
        }
    }
}
