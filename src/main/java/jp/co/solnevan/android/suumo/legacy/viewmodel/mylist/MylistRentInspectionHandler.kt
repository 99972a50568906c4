/*
 * Rental counterpart of the inspection step. For one page of search results, it finds the first
 * juko entry that is not yet bookmarked and has no kanigazoB value, then bookmarks it with its
 * parent property through MylistUtil.Wrapper.addRentBookmarks. If the page yields nothing, it
 * reports that no rental candidate exists when index is the last position in itemList. Otherwise
 * it asks the view model's addPropertiesByCity for index + 1, so the search walks itemList step by
 * step. Results are shared through the view model's cachedRentItems, listStatus and events.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

class MylistRentInspectionHandler(
    private val index: Int,
    private val itemList: ArrayList<String>,
    private val unique_key_list: ArrayList<String>,
    private val viewModel: jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel
) :
    Function1<Any?, Unit> {
    /**
     * A null p1 posts nothing, and a p1 that is not a Result makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        val result = p1 as jp.co.solnevan.android.suumo.legacy.repository.Result<*>?
        if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Error) {
            // An error stops the walk with loading off and an error event.
            viewModel.loadingEvent.postValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
            viewModel.errorEvent.postValue(jp.co.solnevan.android.suumo.legacy.util.Event(kotlin.Unit))
        } else if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            (result as jp.co.solnevan.android.suumo.legacy.repository.Result.Success<jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto>).also { resultList ->
                resultList.data.also { response ->
                    response?.item.let inspect@{ properties ->
                        if (properties == null) {
                            // A missing response or item list ends the step with loading off,
                            // without trying the next index.
                            viewModel.loadingEvent.postValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                            return@inspect
                        }
                        var errcode = 0
                        var isJukoInfoExist = false
                        // Unlike the purchase step, the outer loop continues past properties whose
                        // juko entries are all filtered out, so any property on the page can
                        // supply the candidate.
                        for (property in properties) {
                            // A null jukoInfoList counts as empty. An entry is skipped when its
                            // bukkenCd is in unique_key_list or it already has a kanigazoB value.
                            for (jukoInfo in property.jukoInfoList ?: emptyList()) {
                                if (unique_key_list.contains(jukoInfo.bukkenCd)) continue
                                if (!jukoInfo.kanigazoB.isNullOrEmpty()) continue
                                isJukoInfoExist = true
                                val repository = viewModel.mylistPropertyRepository
                                val res =
                                    jp.co.solnevan.android.suumo.legacy.util.MylistUtil.Wrapper.addRentBookmarks(
                                        repository.context,
                                        mapOf(jukoInfo to property)
                                    )
                                // resultCode selects the message below, and 0 posts none.
                                errcode = res.resultCode
                                viewModel.cachedRentItems.add(property)
                                viewModel.listStatus = 2
                                // This break leaves only the inner loop; the check below then
                                // returns for the whole step.
                                break
                            }
                            // Codes 1, 2 and 3 each post a message, and other non-zero codes post
                            // nothing. The return skips the next-index step.
                            if (isJukoInfoExist) {
                                viewModel.rebuildList(false)
                                if (errcode != 0) {
                                    when (errcode) {
                                        1 ->
                                            viewModel.messageEvent.postValue(
                                                jp.co.solnevan.android.suumo.legacy.util.Event(
                                                    jp.co.solnevan.android.suumo.R.string.label_mylist_inspection_error_mylist_exist
                                                )
                                            )
                                        2 ->
                                            viewModel.messageEvent.postValue(
                                                jp.co.solnevan.android.suumo.legacy.util.Event(
                                                    jp.co.solnevan.android.suumo.R.string.label_common_mylist_limit_dialog_body
                                                )
                                            )
                                        3 ->
                                            viewModel.messageEvent.postValue(
                                                jp.co.solnevan.android.suumo.legacy.util.Event(
                                                    jp.co.solnevan.android.suumo.R.string.label_mylist_inspection_error_unknown
                                                )
                                            )
                                    }
                                }
                                return
                            }
                        }
                        // Example: with itemList of size 2, index 1 ends the walk with the no-rent
                        // message, while index 0 requests index 1.
                        if (index == itemList.size - 1) {
                            viewModel.loadingEvent.postValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                            viewModel.messageEvent.postValue(
                                jp.co.solnevan.android.suumo.legacy.util.Event(
                                    jp.co.solnevan.android.suumo.R.string.label_mylist_inspection_no_rent_no_image
                                )
                            )
                        } else {
                            viewModel.addPropertiesByCity(
                                unique_key_list,
                                itemList,
                                index + 1
                            )
                        }
                    }
                }
            }
        }
    }
}
