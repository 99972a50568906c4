/*
 * Acts as a click handler that narrows the current keyword search to one station or city and
 * reloads the property list. When invoked, it takes the view model from the adapter's listener,
 * picks the entry at position from the search result's stations or cities, writes its code into
 * the property list request, stores that request on the list parameters and starts the load. A
 * missing search result or an out-of-range position does nothing.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter

import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

class RentKeywordSelectAction(val adapter: RentKeywordAdapter, val position: Int, val kind: Int) :() -> Unit {

    override fun invoke() {
        val listener = adapter.listener
        val vm = listener.viewModel
        // kind 0 selects a station, any other kind selects a city
        when(kind){
            0 -> {
                vm.searchResult?.stations?.getOrNull(position)?.let {
                    val paramDto = vm.paramDto as RentListParamDto
                    var requestDto = ParamUtil.nullSafe(vm.propertyListRequest)

                    // The station filter becomes a single entry of the form ensenCd:ekiCd,
                    // replacing any earlier station filter.
                    requestDto.station = listOf(it.ensenCd + ":" + it.ekiCd)

                    paramDto.propertyListRequestDto = requestDto

                    vm.statusLiveData.loadPropertiesSuspend(vm.paramDto)
                }
            }
            else -> {
                vm.searchResult?.cities?.getOrNull(position)?.let {

                    val paramDto = vm.paramDto as RentListParamDto
                    val requestDto = ParamUtil.nullSafe(vm.propertyListRequest)

                    // The two city code parts are joined with no separator into one entry.
                    requestDto.city = listOf(it.shikugunKukuri1Cd + it.shikugunKukuri3Cd)

                    paramDto.propertyListRequestDto = requestDto

                    vm.statusLiveData.loadPropertiesSuspend(vm.paramDto)
                }
            }
        }
    }
}
