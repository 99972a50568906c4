/*
 * Handles the first result in a chain of repository calls for the comparison and mylist screens.
 * `branch` and `captured` are fixed at construction, and the casts of `viewModel` and `captured`
 * only hold for the matching branch. Branch 0 takes the first list item, fetches its detail and
 * hands that result to [ComparisonGalleryResultHandler] branch 0. Branch 1 passes the first item
 * to `fetchDetail`. Any other branch builds a rent gallery from the detail response, the locally
 * stored bookmark and the matching rent property.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * Result callbacks for [ComparisonViewModel] (branches 0 and 1, [captured] is the
 * [ComparisonActivity.ItemVariable]) and [MylistViewModel] (other branches,
 * [captured] is the property code String).
 */
class MylistResultHandler(
    val branch: Int,
    val captured: Any?,
    val viewModel: BaseViewModel<*>,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        // The cast happens before branching, so every branch fails on a null or non-`Result`
        // argument.
        val result = p as Result<*>
        when (branch) {
            0 -> {
                val vm = viewModel as ComparisonViewModel
                if (result is Result.Success<*>) {
                    val data = result.data as PropertyListResponseDto
                    // Only the first list item is used. A null or empty item list ends the call
                    // without posting any event.
                    val propertyDetail = data.item?.firstOrNull()
                    propertyDetail?.let { dto ->
                        val itemVal = captured as ComparisonActivity.ItemVariable
                        // The second fetch's result is observed by the gallery handler. That
                        // handler clears progress and receives the list item for the spec view.
                        vm.comparisonRepository
                            .getPropertyDetail(itemVal.propertyCd)
                            .observeForever(Observer<Any?>(ComparisonGalleryResultHandler(vm, itemVal, dto, 0)))
                    }
                } else if (result is Result.Error) {
                    // On error, progress is cleared here because no follow-up call will clear it.
                    vm.progressEvent.setValue(Event(false))
                    vm.detailsState.setValue(Event(Unit))
                }
            }
            1 -> {
                val vm = viewModel as ComparisonViewModel
                if (result is Result.Success<*>) {
                    val data = result.data as PropertyListResponseDto
                    data.item?.firstOrNull()?.let {
                        // `fetchDetail` receives both the captured item variable and the first
                        // list item.
                        vm.fetchDetail(captured as ComparisonActivity.ItemVariable, it)
                    }
                } else if (result is Result.Error) {
                    vm.progressEvent.setValue(Event(false))
                    vm.detailsState.setValue(Event(Unit))
                }
            }
            else -> {
                val vm = viewModel as MylistViewModel
                // Loading is cleared first, so it ends for every outcome.
                vm.loadingEvent.value = Event(false)
                val detailError = vm.errorEvent
                // A result that is neither `Success` nor `Error` only clears loading.
                if (result !is Result.Success<*>) {
                    if (result is Result.Error) {
                        detailError.value = Event(Unit)
                    }
                } else {
                    val resultDto = result.data as PropertyDetailResponseDto.Result?
                    val localChintaiDto = vm.mylistPropertyRepository.findChintaiBookmark(captured as String)
                    if (localChintaiDto != null) {
                        val resultBukkenCd = resultDto?.bukkenCd
                        // The rent property is matched by the bukken code from the response, not
                        // by the captured code.
                        val matchingItem = vm.rentProperties.find { mu ->
                            mu.bukkenCd == resultBukkenCd
                        }
                        val kissCd = localChintaiDto.kissCd
                        // Any of these missing pieces is reported through `errorEvent` rather than
                        // opening an empty gallery.
                        if (resultBukkenCd == null || resultBukkenCd.isEmpty() ||
                            kissCd == null || kissCd.isEmpty() || matchingItem == null
                        ) {
                            detailError.value = Event(Unit)
                        } else {
                            // A null image list yields an empty photo list.
                            val gazoList = resultDto?.gazoList?.map { gazo ->
                                PhotoDto(
                                    url = if (gazo.gazoCategoryLarge == "01") {
                                        // Large category "01" uses gazoUrl only when imageUrl is
                                        // null or empty, and originalGazoUrl otherwise. Every
                                        // other category uses originalGazoUrl and gets type 0.
                                        if (gazo.imageUrl.isNullOrEmpty()) gazo.gazoUrl else gazo.originalGazoUrl
                                    } else gazo.originalGazoUrl,
                                    caption = gazo.gazoCaption,
                                    type = if (gazo.gazoCategoryLarge == "01") 2 else 0
                                )
                            } ?: emptyList()
                            // The property code here is the response's bukken code, unlike the
                            // comparison gallery, which uses the item variable's code.
                            val param = MylistRentGalleryParamDto(
                                type = "040",
                                propetyCd = resultBukkenCd,
                                photos = gazoList,
                                specVariable = OdanGallerySpecView.SpecVariable(matchingItem),
                            )
                            // The kiss code comes from the local bookmark, not the detail
                            // response.
                            val flowData = BeaconFlowData().also { fd ->
                                fd.kissParam = KissParam(resultBukkenCd, localChintaiDto.kissCd)
                                fd.searchType = vm.preferenceConfig.getString("prefecture_cd", "")
                            }
                            vm.galleryEvent.value = Event(
                                TransitionData<MylistRentGalleryParamDto>(param, flowData),
                            )
                        }
                    }
                }
            }
        }
    }
}
