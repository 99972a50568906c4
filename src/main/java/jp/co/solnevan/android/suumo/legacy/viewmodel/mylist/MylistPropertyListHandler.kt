/*
 * Handles the property list result of a mylist inspection. The result goes one of two ways. When
 * not inspecting, it adds at most one eligible condominium to the mylist, rebuilds the list, and
 * posts a message for the outcome. When inspecting, it starts a quick-visit info request for every
 * listed project, and a PersonalizeUiCallback handles the reply. Both paths first gather the
 * projectCds of the stored condominium bookmarks whose contractFlg is "0".
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import android.text.TextUtils
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeUiCallback
import jp.co.solnevan.android.suumo.legacy.util.Event

/**
 * Acts as the callback for a property list fetch, and isInspection chooses which path it takes.
 */
class MylistPropertyListHandler(
    private val viewModel: MylistViewModel,
    private val isInspection: Boolean
) : Function1<Any, Unit> {

    /**
     * The argument must be a Result, or the cast fails. Only Error and Success do anything.
     */
    override fun invoke(p1: Any) {

        val result = p1 as Result<*>

        when {
            // Loading is hidden only on error here, and the success paths leave loadingEvent
            // untouched.
            result is Result.Error -> {
                viewModel.loadingEvent.setValue(Event(false))
                viewModel.errorEvent.setValue(Event(Unit))
            }
            result is Result.Success -> {
                // Success data must be a non-null PropertyListResponseDto, or the cast fails. A
                // response with a null item list does nothing.
                val dto = result.data as PropertyListResponseDto
                when {
                    dto.item != null -> {
                        if (!isInspection) {

                            // マイリストのマンション物件（contractFlg が "0"）の projectCd を取得する
                            val contractList = viewModel.mylistPropertyRepository.getAllBookmarks()
                                .filter { item -> item.contractFlg == "0" }
                                .filter { item -> item is BaibaiBookmarkDto && item.isMs() }.map {
                                    // Only bookmarks of type BaibaiBookmarkDto that pass isMs
                                    // reach this cast, so it cannot fail.
                                    return@map (it as BaibaiBookmarkDto).projectCd
                                }

                            // 未登録で来場予約を表示できる最初の物件をマイリストに追加する
                            var status = 0
                            var added = false
                            // An item is skipped if it is already in the mylist, if its
                            // raihouyoyakuDispFlg is not "1", or if isObi is true. The first item
                            // left is added and the loop stops, so at most one item is added.
                            for (item in dto.item) {
                                if (contractList.contains(item.projectCd)
                                    || !TextUtils.equals("1", item.raihouyoyakuDispFlg)
                                    || item.isObi()
                                ) {
                                    continue
                                }
                                // The repository's status code picks the message below.
                                status = viewModel.mylistPropertyRepository.addBaibaiItem(item)
                                viewModel.addedItems.add(item)
                                viewModel.dialogType = 2
                                added = true
                                break
                            }
                            // The list is rebuilt whether or not an item was added.
                            viewModel.rebuildList(false)

                            // 点検結果のメッセージを表示する
                            val messageEvent = viewModel.messageEvent
                            // When nothing was added, status is still 0, so only the no-visit
                            // message is posted. A successful add with status 0 posts no message.
                            if (!added) {
                                messageEvent.postValue(Event(R.string.label_mylist_inspection_no_visit))
                            }
                            when (status) {
                                1 -> messageEvent.postValue(Event(R.string.label_mylist_inspection_error_mylist_exist))
                                2 -> messageEvent.postValue(Event(R.string.label_common_mylist_limit_dialog_body))
                                3 -> messageEvent.postValue(Event(R.string.label_mylist_inspection_error_unknown))
                            }

                        } else {

                            // 物件の projectCd のリストを生成する
                            val projectCds = dto.item.map { item -> item.projectCd }

                            // マイリストのマンション物件（contractFlg が "0"）の projectCd を取得する
                            val repository = viewModel.mylistPropertyRepository
                            val contractList = repository.getAllBookmarks()
                                .filter { item -> item.contractFlg == "0" }
                                .filter { item -> item is BaibaiBookmarkDto && item.isMs() }.map {
                                    return@map (it as BaibaiBookmarkDto).projectCd
                                }

                            val callback =
                                PersonalizeUiCallback(2, contractList, dto, viewModel)
                            // The response goes to the personalize callback along with the
                            // existing condominium projectCds and the original list response.
                            repository.fetchQuickVisitInfo(
                                QuickVisitInfoRequestDto(projectCds)
                            ).observeForever(callback::invoke)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
