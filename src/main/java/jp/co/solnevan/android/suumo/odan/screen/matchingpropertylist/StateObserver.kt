/*
 * Turns each state of the matching property list view model into LiveData events for the screen,
 * covering the loading indicator, progress and error visibility, page count, list items and
 * footer. On success it adds the new items to the current ones, picks the sort label and may show
 * a notification for a new condition date. It then records the page, so the next result can tell
 * whether the caches must be cleared. Errors on later pages keep the list, set a footer and
 * request more.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants

/**
 * Holds only the view model; it reads request data from it and writes every event to it, with no
 * state of its own.
 */
class StateObserver(
    private val viewModel: MatchingPropertyListViewModel,
) : Observer<MatchingPropertyListViewModel.State> {
    override fun onChanged(state: MatchingPropertyListViewModel.State?) {
        // A null state is ignored and no event is sent.
        if (state == null) {
            return
        }

        // True only when a request exists and its page is the string "1"; with a null request it
        // is false, so errors take the footer path below.
        val isFirstPage = viewModel.requestDto?.page == "1"

        // ロード中のみローディングを表示する
        viewModel.loadingLiveData.value = Event(state == MatchingPropertyListViewModel.State.LOADING)

        when (state) {
            // ロード中
            is MatchingPropertyListViewModel.State.LOADING -> {
                viewModel.progressVisibleLiveData.value = Event(true)
                viewModel.errorVisibleLiveData.value = Event(false)
                // -1 is the same page count the error branches write, so any page count shown
                // earlier is dropped while loading.
                viewModel.pageCountLiveData.value = Event(-1)

                // 前の状態のを消す
                viewModel.conditionItemsLiveData(items = mutableListOf())
            }
            // ロードモア
            is MatchingPropertyListViewModel.State.LOADMORE -> {
                // フッターをセットする
                viewModel.conditionItemsLiveData(
                    footerItemVariable = MatchingPropertyListActivity.FooterItemVariable(),
                )
            }
            // 物件情報取得成功
            is MatchingPropertyListViewModel.State.SUCCESS -> {
                // ページが違ければクリアする
                if (viewModel.currentPage != state.page) {
                    // Example: with currentPage 2, a result for page 3 empties both caches, while
                    // a second result for page 2 keeps them.
                    viewModel.cachedItems.clear()
                    viewModel.cachedSortItems.clear()
                }

                // Page 0 builds and sends no list, but it still goes on to the notification check
                // and the page update below.
                if (state.page == 0) {
                    // 0件は即 null ページにする
                    viewModel.progressVisibleLiveData.value = Event(true)
                    viewModel.errorVisibleLiveData.value = Event(false)
                } else {
                    // キャッシュから取り出し
                    val items =
                        viewModel.currentItems.toMutableList().apply {
                            // 新しく取得したものを追加
                            addAll(state.items)
                        }
                    // リサイクラービューへの反映
                    viewModel.conditionItemsLiveData(
                        items = items,
                        sortItemVariable =
                            viewModel.requestDto?.sort.let {
                                val orders =
                                    MatchingPropertyListConditionConstants.sortOrders
                                MatchingPropertyListActivity.SortItemVariable().apply {
                                    // let is called without a safe call, so it also runs for a
                                    // null sort; null looks up key "0", and a key missing from
                                    // sortOrders gives the label "並び替え".
                                    name = orders[it ?: "0"] ?: "並び替え"
                                }
                            },
                    )
                }

                // 条件の日付が保存済みのものと違う時のみ通知を表示する
                if (viewModel.isNotificationEnabled) {
                    // The date last saved under this preference key decides whether the current
                    // condition date counts as new.
                    val savedConditionDate =
                        PreferenceUtil.getLong(
                            viewModel.useCase.context,
                            "notification_condition_date",
                        )
                    if (savedConditionDate != viewModel.useCase.matchingConditionUtil.conditionDate()) {
                        viewModel.showMatchingNotification()
                        // When conditionDate() returns null nothing is saved and the stored date
                        // keeps its old value.
                        viewModel.useCase.matchingConditionUtil.conditionDate()?.let {
                            PreferenceUtil.putLong(
                                viewModel.useCase.context,
                                "notification_condition_date",
                                it,
                            )
                        }
                        // The impression is tracked only in the same branch that shows the
                        // notification.
                        viewModel.analytics.trackNotificationImpression()
                    }
                }

                // 現在のページをセット
                viewModel.pageCountLiveData.value = Event(state.page)
                // Set after every other step, so the cache check above compares the next result
                // with this page.
                viewModel.currentPage = state.page
            }

            is MatchingPropertyListViewModel.State.CONVERTERROR -> {
                // Conversion errors show the error view on any page, unlike ERROR and FAILED
                // below.
                viewModel.progressVisibleLiveData.value = Event(false)
                viewModel.errorVisibleLiveData.value = Event(true)
                viewModel.pageCountLiveData.value = Event(-1)
            }
            // 物件情報取得failed
            is MatchingPropertyListViewModel.State.ERROR,
            MatchingPropertyListViewModel.State.FAILED,
            -> {
                // Only the first page swaps the list for the error view; on later pages the items
                // already loaded stay.
                if (isFirstPage) {
                    viewModel.progressVisibleLiveData.value = Event(false)
                    viewModel.errorVisibleLiveData.value = Event(true)
                    viewModel.pageCountLiveData.value = Event(-1)
                } else {
                    // フッターをセットする
                    viewModel.conditionItemsLiveData(
                        footerItemVariable = MatchingPropertyListActivity.FooterItemVariable(),
                    )
                    // ページ終端
                    viewModel.pageEndLiveData.value = Event(Unit)
                    // After the page end event the view model goes back to LOADMORE and another
                    // load is requested at once.
                    viewModel.pushState(MatchingPropertyListViewModel.State.LOADMORE)
                    viewModel.loadMore()
                }
            }
        }
    }
}
