/*
 * Fetches the rent list and up to two buy lists at once, syncs saved rent bookmarks with the
 * response, stores the lists on the view model, then asks for visit info on saved buy bookmarks.
 * Any Error among the three results posts the ERROR state and skips everything else. On success,
 * rent results rewrite bookmarks that were saved while logged out and delete requested codes
 * missing from the response. Buy results first replace and then extend buyItems. visitedItems is
 * refilled by a LiveData observer, and loading ends there, or at once if no project codes exist.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * As a CoroutineScope extension, the async jobs are children of the caller's scope; a null chintai
 * or baibai skips that request.
 */
internal suspend fun CoroutineScope.loadLocalProperties(
    chintai: PropertyListRequestDto?,
    baibai: List<PropertyListRequestDto>?,
    viewModel: MylistViewModel,
) {

    // 賃貸の物件情報を取得
    val rentDeferred: Deferred<Result>? = chintai?.let {
        // All three jobs are launched before any await, so the rent and both buy requests run at
        // the same time.
        async { rentResponse(viewModel, it) }
    }

    // 売買の物件情報を取得（1回目・2回目のリクエスト）
    val buyFirstDeferred: Deferred<Result>? = baibai?.getOrNull(0)?.let {
        async { buyResponse(viewModel, it) }
    }
    // getOrNull keeps baibai lists of size 0 or 1 from throwing; elements past index 1 are never
    // requested.
    val buySecondDeferred: Deferred<Result>? = baibai?.getOrNull(1)?.let {
        async { buySecondResponse(viewModel, it) }
    }

    // job完了するまで待機
    val rentResult = rentDeferred?.await()
    // A null Deferred yields a null result, which is neither Success nor Error, so it passes the
    // error check below.
    val buyFirstResult = buyFirstDeferred?.await()
    val buySecondResult = buySecondDeferred?.await()

    // One Error aborts all updates; e.g. rent Success plus a second-buy Error still posts ERROR.
    if (rentResult is Result.Error
        || buyFirstResult is Result.Error
        || buySecondResult is Result.Error
    ) {
        viewModel.stateLiveData.postValue(MylistViewModel.State.ERROR.value)
    } else {

        // -- 賃貸 --
        if (chintai != null) {

            when (rentResult) {

                is Result.Success -> {

                    // The cast assumes the Success payload is a PropertyListResponseDto; any other
                    // type throws ClassCastException.
                    val data = rentResult.data as PropertyListResponseDto

                    // A null item list leaves rentItems and all rent bookmarks as they were.
                    data.item?.let { items ->

                        // 賃貸の取得結果を保持
                        viewModel.rentItems = items

                        // The requested codes, compared later with the returned codes to find
                        // bookmarks to delete.
                        val savedBookmarkCds = chintai.propertyCd
                        val savedBookmark = viewModel.mylistPropertyRepository

                        if (items.isNullOrEmpty()) {

                            // 返却された物件がない場合は、リクエストした物件コードをすべて削除
                            savedBookmarkCds.forEach {
                                savedBookmark.removeProperty(it)
                            }
                        } else {

                            // 返却された物件ごとに、保存済みのお気に入りを更新
                            items.forEach { rentItem ->

                                // 保存済みの賃貸お気に入りを取得
                                val bookmarks: List<ChintaiBookmarkDto> = savedBookmark.allBookmarks()
                                    .filterIsInstance<ChintaiBookmarkDto>()

                                // return@forEach only skips to the next returned item; the saved
                                // bookmarks are read again for every item.
                                if (bookmarks.isNullOrEmpty()) {
                                    return@forEach
                                }

                                // 未ログインで保存された同じ物件のお気に入りを、返却された情報で更新
                                for (bookmark in bookmarks) {
                                    // Only bookmarks with isLogin 0 and the same bukkenCd are
                                    // rewritten; break stops at the first match, so later
                                    // duplicates keep their old data.
                                    if (bookmark.isLogin == 0 && bookmark.bukkenCd == rentItem.bukkenCd) {
                                        val chintaiBookmark: ChintaiBookmarkDto =
                                            MylistUtil.toChintaiBookmark(rentItem)
                                        // The flag passed is taken from the converted bookmark's
                                        // isLogin, not from the stored one.
                                        ChintaiBookmarkDao(savedBookmark.context).updateFromBookmark(
                                            chintaiBookmark,
                                            chintaiBookmark.isLogin == 1
                                        )
                                        break
                                    }
                                }
                            }

                            // 返却された物件に含まれない物件コードを削除する
                            val responseBookmarkCds = listOf<String>().toMutableList()

                            // 返却された物件の物件コードを比較用に抽出
                            items.forEach {
                                responseBookmarkCds.add(it.bukkenCd)
                            }

                            // リクエストした物件コードのうち、返却されなかったものを抽出
                            val willRemoveBookmarks = savedBookmarkCds.filter { !responseBookmarkCds.contains(it) }

                            // 抽出した物件コードを削除する
                            willRemoveBookmarks.forEach { savedBookmark.removeProperty(it) }
                        }
                    }
                }
                is Result.Error -> {}
            }
        }

        // --- 売買 --
        if (baibai != null) {

            when (buyFirstResult) {
                is Result.Success -> {

                    val data = buyFirstResult.data as PropertyListResponseDto

                    data.item?.let { items ->

                        // 売買の取得結果を保持
                        viewModel.buyItems = items

                        // buyItems is replaced, and project items are keyed by the first request's
                        // projectCd.
                        viewModel.updateProjectItems(baibai.first().projectCd, items)
                    }
                }


                is Result.Error -> {}
            }
        }

        // --- 売買（2回目リクエスト） --
        if (baibai != null) {

            // With only one buy request this result is null, matches neither branch, and nothing
            // is added.
            when (buySecondResult) {
                is Result.Success -> {

                    val data = buySecondResult.data as PropertyListResponseDto

                    data.item?.let { items ->

                        // 売買の取得結果に2回目の結果を追加
                        viewModel.buyItems += items

                        viewModel.updateProjectItems(baibai.last().projectCd, items)
                    }
                }


                is Result.Error -> {}
            }
        }

        // 情報更新を行う
        viewModel.visitedItems.clear()
        // visitedItems was just cleared, so it stays empty until the observer delivers a Success,
        // or for good when no codes are found.
        val savedBookmark = viewModel.mylistPropertyRepository
        // Only buy bookmarks for which isMs() holds and whose projectCd is non-null give codes.
        val bookmarkProjectCds: List<String> = savedBookmark.allBookmarks()
            .filterIsInstance<BaibaiBookmarkDto>()
            .filter { bookmark -> bookmark.isMs() }
            .mapNotNull { it.projectCd }

        // 送る物件がない場合は終了
        if (bookmarkProjectCds.isEmpty()) {
            // No visit request is made, so loading ends here.
            viewModel.updateLoading(false)
            return
        }

        val quickVisitRequestDto = QuickVisitInfoRequestDto(
            bookmarkProjectCds,
        )

        // データ取得
        savedBookmark.quickVisitInfo(quickVisitRequestDto).observeForever(
            FunctionObserver { result ->
                when (result) {
                    is Result.Success -> {

                        // observeForever has no lifecycle owner, so this block runs again on each
                        // later emission; a non-Success result updates nothing but still ends
                        // loading.
                        val data = result.data as QuickVisitInfoResponseDto

                        // 内見情報更新
                        data.item?.let { items ->
                            items.forEach { visitedItem ->
                                viewModel.visitedItems[visitedItem.projectCd] = visitedItem
                            }
                        }
                    }
                    else -> {}
                }

                // 内見情報が更新されたことを通知
                viewModel.updateLoading(false)
            },
        )
    }
}
