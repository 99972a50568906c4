/*
 * Handles one page of purchase-property search results during a mylist inspection. It looks for a
 * property that is not yet bookmarked and has no image, bookmarks it through the view model's
 * repository, and stops. If the page yields nothing, it reports that no candidate exists when this
 * was the last entry of itemList. Otherwise it asks the view model to search the next entry, so
 * the inspection walks itemList one index at a time. State is shared through the view model's
 * cachedBuyItems, listStatus and loading, error and message events.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

class MylistInspectionHandler(
    private val viewModel: jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel,
    private val unique_key_list: ArrayList<String>,
    private val bair_select_list: List<String>,
    private val index: Int,
    private val itemList: ArrayList<String>
) :
    Function1<Any?, Unit> {
    /**
     * p1 must be a Result or null, and any other type makes the cast throw. A null result matches
     * neither branch, so nothing is posted and loading is left as it was.
     */
    override fun invoke(p1: Any?) {
        val result = p1 as jp.co.solnevan.android.suumo.legacy.repository.Result<*>?
        if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Error) {
            // An error ends the whole walk: loading is switched off and an error event is raised
            // without moving on to the next index.
            viewModel.loadingEvent.postValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
            viewModel.errorEvent.postValue(jp.co.solnevan.android.suumo.legacy.util.Event(kotlin.Unit))
        } else if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            (result as jp.co.solnevan.android.suumo.legacy.repository.Result.Success<jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto>).also { resultList ->
                resultList.data.also { response ->
                    response?.item.let inspect@{ properties ->
                        if (properties == null) {
                            viewModel.loadingEvent.postValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                            return@inspect
                        }
                        var errcode = 0
                        var isObiExist = false
                        for (property in properties) {
                            // Properties whose projectCd is already in unique_key_list, or that
                            // already have a kanigazo value, are not candidates.
                            if (unique_key_list.contains(property.projectCd)) continue
                            if (!property.kanigazo.isNullOrEmpty()) continue
                            // Only the first property without an image on this page is examined
                            if (bair_select_list.contains("010")) {
                                // With "010" selected, a candidate whose kKubun equals "1" stops
                                // the loop without being added, so the page counts as having no
                                // candidate.
                                if (android.text.TextUtils.equals(
                                        property.kKubun,
                                        "1"
                                    )
                                ) break
                                // A null kikaku also breaks here, because null != false is true;
                                // only a non-null kikaku without that code lets the property be
                                // added.
                                if (property.kikaku?.contains("N021001") != false) break
                                isObiExist = true
                                errcode = viewModel.mylistPropertyRepository.addBaibaiItem(property)
                                viewModel.cachedBuyItems.add(property)
                                viewModel.listStatus = 2
                                break
                            } else {
                                // Without "010" there is no further check, so the first candidate
                                // is always added.
                                isObiExist = true
                                // The return code is kept so that a failed add shows its error
                                // message below.
                                errcode = viewModel.mylistPropertyRepository.addBaibaiItem(property)
                                viewModel.cachedBuyItems.add(property)
                                viewModel.listStatus = 2
                                break
                            }
                        }
                        // After an add, the list is rebuilt and codes 1, 2 and 3 each post their
                        // own message; any other non-zero code posts nothing. The return skips the
                        // next-index step.
                        if (isObiExist) {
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
                        // Example: with three entries in itemList, index 2 is the last, so the
                        // walk ends with a message chosen by whether "010" was selected; index 0
                        // or 1 requests index + 1 with the same lists.
                        if (index == itemList.size - 1) {
                            viewModel.loadingEvent.postValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                            if (bair_select_list.contains("010"))
                                viewModel.messageEvent.postValue(
                                    jp.co.solnevan.android.suumo.legacy.util.Event(
                                        jp.co.solnevan.android.suumo.R.string.label_mylist_inspection_no_ms_no_image
                                    )
                                )
                            else
                                viewModel.messageEvent.postValue(
                                    jp.co.solnevan.android.suumo.legacy.util.Event(
                                        jp.co.solnevan.android.suumo.R.string.label_mylist_inspection_no_kr_no_image
                                    )
                                )
                        } else {
                            viewModel.addPropertiesByCityTypes(
                                bair_select_list,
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
