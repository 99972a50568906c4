/*
 * Dispatches on kind to handle several asynchronous results for the mylist screen. Kind 0 reads a
 * sync-service Intent and either sets an error state, adding a re-login request for code -2, or
 * fetches remote data. Kinds 1 and 2 bookmark at most one purchase property that passes their
 * filter. Kinds 3 and 4 bookmark every property in the result. Any other kind stores quick-visit
 * reservation URLs in projectStatusMap. The bookmarking and quick-visit paths finish with
 * rebuildList(false), so the list is redrawn from the view model's updated state.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

/**
 * kind is fixed per instance and selects the same branch of invoke on every call.
 */
class MylistResultHandler2(
    private val viewModel: jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel,
    private val kind: Int
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 expects p1 to be an Intent; anything else makes the cast throw.
            0 -> {
                (p1 as android.content.Intent).also { intent ->
                    val result = intent.getIntExtra(
                        jp.co.solnevan.android.suumo.legacy.service.MylistSyncService.EXTRA_RESULT,
                        -1
                    )
                    // A missing EXTRA_RESULT reads as -1. Both -1 and -2 put the screen into
                    // State.ERROR. For -2, a re-login event and a login error recorded through
                    // RidUtil come first. Any other value, for example 0, triggers fetchRemote.
                    if (result == -2 || result == -1) {
                        if (result == -2) {
                            viewModel.reLoginEvent.postValue(jp.co.solnevan.android.suumo.legacy.util.Event(kotlin.Unit))
                            jp.co.solnevan.android.suumo.legacy.util.RidUtil.saveLoginError(
                                0,
                                viewModel.getApplication<android.app.Application>()
                            )
                        }
                        viewModel.resultState.postValue(jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel.State.ERROR)
                    } else {
                        viewModel.fetchRemote()
                    }
                }
            }

            // These branches post loading and error with setValue, where the inspection handlers
            // use postValue; with LiveData, setValue must run on the main thread.
            1 -> {
                // A null result falls through both branches and posts nothing.
                val result = p1 as jp.co.solnevan.android.suumo.legacy.repository.Result<*>?
                if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Error) {
                    viewModel.loadingEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                    viewModel.errorEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(kotlin.Unit))
                } else if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val resultList =
                        result as jp.co.solnevan.android.suumo.legacy.repository.Result.Success<jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto>
                    // A null data value skips the whole branch: no loading change, no rebuild and
                    // no message.
                    resultList.data?.let { response ->
                        response.item.let inspect@{ properties ->
                            if (properties == null) {
                                // A null item list only switches loading off; the list is not
                                // rebuilt.
                                viewModel.loadingEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                                return@inspect
                            }
                            var errcode = 0
                            var isObiExist = false
                            var last_inspect_mylist_unique_key_list: MutableList<Any?> =
                                ArrayList<Any?>()
                            var last_inspect_mylist_filter_list: MutableList<jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto> =
                                ArrayList<jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto>()
                            // The keys to skip come from local bookmarks, not from a caller. Only
                            // bookmarks with contractFlg "0" that are BaibaiBookmarkDto instances
                            // with isMs true contribute their projectCd.
                            last_inspect_mylist_filter_list =
                                viewModel.mylistPropertyRepository.getAllBookmarks().filter { ent ->
                                    ent.contractFlg == "0"
                                }.toMutableList()
                            // The as? cast drops bookmarks of other types, which lets the cast to
                            // BaibaiBookmarkDto in the map below hold for every remaining entry.
                            last_inspect_mylist_filter_list =
                                last_inspect_mylist_filter_list.filter { ent ->
                                    (ent as? jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto)?.isMs
                                        ?: false
                                } as MutableList
                            last_inspect_mylist_unique_key_list =
                                last_inspect_mylist_filter_list.map { d ->
                                    (d as jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto).projectCd
                                }.toMutableList<Any?>()
                            // Only the first property that is not in that key list and has isObi
                            // set is added; its addBaibaiItem code is kept for the message switch.
                            for (property in properties) {
                                if (last_inspect_mylist_unique_key_list.contains(property.projectCd)) continue
                                if (!property.isObi) continue
                                isObiExist = true
                                errcode = viewModel.mylistPropertyRepository.addBaibaiItem(property)
                                viewModel.addedItems.add(property)
                                // dialogType 2 is set only when a property was added.
                                viewModel.dialogType = 2
                                break
                            }
                            // The list is rebuilt whether or not anything was added. If nothing
                            // qualified, errcode stays 0, so only the no_obi message is posted.
                            viewModel.rebuildList(false)
                            if (!isObiExist) {
                                viewModel.messageEvent.postValue(
                                    jp.co.solnevan.android.suumo.legacy.util.Event(
                                        jp.co.solnevan.android.suumo.R.string.label_mylist_inspection_no_obi
                                    )
                                )
                            }
                            // Codes 1, 2 and 3 map to their messages, and any other non-zero code
                            // posts nothing.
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
                        }
                    }
                }
            }

            // Kind 2 repeats kind 1 with a different filter: kKubun must be a comma-separated list
            // with an element equal to "8".
            2 -> {
                val result = p1 as jp.co.solnevan.android.suumo.legacy.repository.Result<*>?
                if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Error) {
                    viewModel.loadingEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                    viewModel.errorEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(kotlin.Unit))
                } else if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val resultList =
                        result as jp.co.solnevan.android.suumo.legacy.repository.Result.Success<jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto>
                    resultList.data?.let { response ->
                        response.item.let inspect@{ properties ->
                            if (properties == null) {
                                viewModel.loadingEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                                return@inspect
                            }
                            var errcode = 0
                            var isKomaExist = false
                            var last_inspect_mylist_unique_key_list: MutableList<Any?> =
                                ArrayList<Any?>()
                            var last_inspect_mylist_filter_list: MutableList<jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto> =
                                ArrayList<jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto>()
                            last_inspect_mylist_filter_list =
                                viewModel.mylistPropertyRepository.getAllBookmarks().filter { ent ->
                                    ent.contractFlg == "0"
                                }.toMutableList()
                            last_inspect_mylist_filter_list =
                                last_inspect_mylist_filter_list.filter { ent ->
                                    (ent as? jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto)?.isMs
                                        ?: false
                                } as MutableList
                            last_inspect_mylist_unique_key_list =
                                last_inspect_mylist_filter_list.map { d ->
                                    (d as jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto).projectCd
                                }.toMutableList<Any?>()
                            for (property in properties) {
                                if (last_inspect_mylist_unique_key_list.contains(property.projectCd)) continue
                                // This emptiness check ensures kKubun is non-null for the !!
                                // below.
                                if (android.text.TextUtils.isEmpty(property.kKubun)) continue
                                // Example: "3,8" splits to ["3", "8"] and is accepted. "18" and
                                // "3, 8" split to ["18"] and ["3", " 8"] and are skipped, because
                                // an element must equal "8" exactly.
                                if (!property.kKubun!!.split(",").toTypedArray().contains("8"))
                                    continue
                                isKomaExist = true
                                errcode = viewModel.mylistPropertyRepository.addBaibaiItem(property)
                                viewModel.addedItems.add(property)
                                viewModel.dialogType = 2
                                break
                            }
                            // As in kind 1, the rebuild always runs, and no_koma is posted only
                            // when no property qualified.
                            viewModel.rebuildList(false)
                            if (!isKomaExist) {
                                viewModel.messageEvent.postValue(
                                    jp.co.solnevan.android.suumo.legacy.util.Event(
                                        jp.co.solnevan.android.suumo.R.string.label_mylist_inspection_no_koma
                                    )
                                )
                            }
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
                        }
                    }
                }
            }

            // Kind 3 bookmarks every property in the result as a rental bookmark, with no
            // duplicate or image filter, and ignores whatever addChintaiBookmark returns.
            3 -> {
                val result = p1 as jp.co.solnevan.android.suumo.legacy.repository.Result<*>?
                if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Error) {
                    viewModel.loadingEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                    viewModel.errorEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(kotlin.Unit))
                } else if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (result as jp.co.solnevan.android.suumo.legacy.repository.Result.Success<jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto>).also { resultList ->
                        resultList.data.also { response ->
                            for (property in response?.item.orEmpty()) {
                                val repository = viewModel.mylistPropertyRepository
                                jp.co.solnevan.android.suumo.legacy.util.MylistUtil.addChintaiBookmark(
                                    repository.context,
                                    jp.co.solnevan.android.suumo.legacy.util.MylistUtil.toChintaiBookmark(
                                        property
                                    )
                                )
                                // Each bookmarked property is also kept in addedRentItems.
                                viewModel.addedRentItems.add(property)
                            }
                            viewModel.dialogType = 2
                            viewModel.rebuildList(false)
                        }
                    }
                }
            }

            // Kind 4 is the purchase form of kind 3: every property goes through addBaibaiItem,
            // its return code is dropped, and no message is posted.
            4 -> {
                val result = p1 as jp.co.solnevan.android.suumo.legacy.repository.Result<*>?
                if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Error) {
                    viewModel.loadingEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(false))
                    viewModel.errorEvent.setValue(jp.co.solnevan.android.suumo.legacy.util.Event(kotlin.Unit))
                } else if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (result as jp.co.solnevan.android.suumo.legacy.repository.Result.Success<jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto>).also { resultList ->
                        resultList.data.also { response ->
                            for (property in response?.item.orEmpty()) {
                                viewModel.mylistPropertyRepository.addBaibaiItem(property)
                                viewModel.addedItems.add(property)
                            }
                            viewModel.dialogType = 2
                            viewModel.rebuildList(false)
                        }
                    }
                }
            }

            else -> {
                // Other kinds read quick-visit info. An Error or null result is not reported, yet
                // the rebuild at the end still runs.
                val result = p1 as jp.co.solnevan.android.suumo.legacy.repository.Result<*>?
                if (result is jp.co.solnevan.android.suumo.legacy.repository.Result.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (result as jp.co.solnevan.android.suumo.legacy.repository.Result.Success<jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto>).also { resultList ->
                        resultList.data.also { response ->
                            for (it in response?.resultList.orEmpty()) {
                                //物件即時予約フラグが1なら、予約用URLを保存する
                                if (it.sokujiYoyakuFlg != "1") continue
                                // An entry needs flag "1", a non-empty projectCd and a non-empty
                                // URL. A later entry with the same projectCd overwrites the
                                // earlier URL.
                                if (it.projectCd.isNullOrEmpty()) continue
                                if (it.sokujiYoyakuUrl.isNullOrEmpty()) continue
                                viewModel.projectStatusMap[it.projectCd] =
                                    it.sokujiYoyakuUrl
                            }
                        }
                    }
                }
                // Runs for every result in this branch, including errors and null.
                viewModel.rebuildList(false)
            }
        }
    }
}
