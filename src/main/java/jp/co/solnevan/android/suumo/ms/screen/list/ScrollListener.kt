/*
 * Reacts to every scroll of the property list in four independent passes: loading the next page or
 * recommendations once the last item shows, sending a recommendation impression when the recommend
 * header's triangle comes into view, reporting newly reached recommendation positions, and
 * swapping the fixed sort menu with the in-list menu. State is shared through the activity's
 * isRequestPending and sortTabPosition fields and the view model's LiveData. The layout manager
 * must be a LinearLayoutManager, or the cast throws.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRecommendBinding
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView

/**
 * スクロールリスナ。
 */
class ScrollListener(val activity: MsPropertyListActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 最初に見えている位置を取得
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // RecyclerView.NO_POSITION (-1) when nothing is visible.
        val fv = layoutManager.findFirstVisibleItemPosition()

        // 最後まで表示した場合は次ページ読み込み
        if (layoutManager.findLastVisibleItemPosition() == activity.adapter.itemCount - 1) {
            // Paging starts once the last adapter item is on screen.
            val viewModel = activity.viewModel
            val liveData = viewModel.stateLiveData
            when (val state = liveData.value) {
                is MsPropertyListViewModel.State.SUCCESS -> {
                    // Setting LOADMORE before loading means later scroll events at the bottom no
                    // longer match SUCCESS, so the same page is not requested twice.
                    if (state.isLast.not()) {
                        // 追加読み込み中の状態にして次ページを取得
                        liveData.value = MsPropertyListViewModel.State.LOADMORE
                        // The cast throws if paramDto is not a BuyListParamDto, and the !! throws
                        // if it holds no request DTO.
                        viewModel.loadItems((viewModel.paramDto as BuyListParamDto).propertyListRequestDto!!, isFirst = false, isQuickVisitLoad = true)
                    } else if (state.count >= 11 || viewModel.inquiredPropertyItem == null) {
                        // 最終ページでは、件数が11件以上か問い合わせ物件がなければおすすめ物件を読み込む
                        viewModel.loadRecommendItems()
                    }
                }
                else -> {}
            }
        }

        // おすすめ物件ヘッダーの位置によりNC表示
        run {
            // おすすめヘッダーのviewを取得し、bottomが画面内にあったら送信
            if (activity.viewModel.recommendItems.isNullOrEmpty().not() && !activity.isRequestPending) {
                // A null or negative header index, or a header row not currently laid out, skips
                // the impression check.
                activity.viewModel.recommendHeaderIndex?.takeIf { it >= 0 }?.let { recommendIndex ->
                    layoutManager.findViewByPosition(recommendIndex)?.let { headerView ->
                        headerView.findViewById<ImageView?>(R.id.triangle_imageView)?.let { triangleImageView ->
                            if (headerView.top + triangleImageView.bottom <= recyclerView.bottom) {
                                val viewModel = activity.viewModel
                                // Sent when the header's top plus the triangle's bottom is within
                                // the list, e.g. top 1500 plus 80 gives 1580, which passes when
                                // the list bottom is 1600.
                                viewModel.sendBeaconEventRecommendImpression()

                                // The outer check requires this flag to be false, so later scrolls
                                // send no further impression while it stays set.
                                activity.isRequestPending = true
                            }
                        }
                    }
                }
            }
        }

        // おすすめ物件の表示位置を記録
        run {
            // おすすめ物件セクションのindexを取得
            val innerList = (activity.viewModel.itemsLiveData.value as List<MsPropertyListActivity.ItemVariable>?)
            // -1 when no RecommendItemVariable exists and null when the LiveData has no list; both
            // skip the block below.
            val sectionIndex = innerList?.indexOfFirst {
                when (it) {
                    is MsPropertyListActivity.RecommendItemVariable -> true
                    else -> false
                }
            }

            // おすすめセクションが見える状態のみ
            if (activity.viewModel.recommendItems.isNullOrEmpty().not() &&
                sectionIndex != null &&
                sectionIndex >= 0 &&
                activity.sortTabPosition < (fv - sectionIndex)
            ) {
                // fv - sectionIndex is how far past the recommend section the first visible row
                // lies, and sortTabPosition holds the highest offset already reported, e.g.
                // section 20, fv 23 and sortTabPosition 1 give offset 3, which is greater than 1.
                layoutManager.findViewByPosition(fv)?.let { view ->
                    // 物件名が見えていれば送信
                    val viewTop = view.top
                    // A row partly scrolled off the top (negative top), or whose name strip does
                    // not fit above the list bottom, is not reported yet.
                    if (viewTop >= 0 && viewTop + (activity.resources.getDimensionPixelSize(R.dimen.mspropertylist_propertyname_height)) <= recyclerView.bottom) {
                        // One event per position not yet reported, so a fast scroll still covers
                        // every row; in the example above, positions 2 and 3.
                        for (position in (activity.sortTabPosition + 1)..(fv - sectionIndex)) {
                            // Rows not laid out or not bound with the recommend binding yield
                            // null, which is passed on as the visible pictures.
                            val pictsView = recyclerView.findViewHolderForAdapterPosition(sectionIndex + position)?.let { viewHolder ->
                                (viewHolder as? BindingViewHolder<*>)?.binding?.let { binding ->
                                    (binding as? MsPropertyListItemRecommendBinding)?.pictsView
                                }
                            }
                            activity.viewModel.sendBeaconEventRecommendPosition(position, pictsView?.visiblePicts)
                        }
                        // Only ever raised here, since the block runs only for a larger offset, so
                        // each position is sent once.
                        activity.sortTabPosition = fv - sectionIndex
                    }
                }
            }
        }

        // 特定要素が可視表示の可否によるSortTab・地図・条件保存表示の制御
        run {
            // -1 when no row is fully visible, which the ffv <= 0 branch treats like row 0 being
            // visible.
            val ffv = layoutManager.findFirstCompletelyVisibleItemPosition()
            val sortTab: MsPropertyListMenuView = activity.binding.fixedMenuView
            // Without an in-list menu view, the fixed menu is left unchanged.
            val menu = activity.adapter.menuView
            if (menu != null) {
                // dy >= 0 stops the fixed menu from appearing while scrolling up, and the
                // visibility check makes the state copy run once per change rather than on every
                // frame.
                if (dy >= 0 && ffv >= 1 && sortTab.visibility == View.INVISIBLE) {
                    // 上方向へのスクロールでなく先頭要素が隠れたら、固定メニューを表示して状態を引き継ぐ
                    sortTab.visibility = View.VISIBLE
                    sortTab.conditionSaveButtonEnabled = menu.conditionSaveButtonEnabled
                    sortTab.showMapButtonEnabled = menu.showMapButtonEnabled
                    val tabVisibility = menu.showSortTab
                    // Scroll offset, selected sort and tab visibility go together so the fixed tab
                    // bar matches the in-list one.
                    sortTab.selectSort(menu.getSortTabScrollX(), menu.selectSortValue, tabVisibility)
                } else if (ffv <= 0 && sortTab.visibility == View.VISIBLE) {
                    // 先頭要素が見えたら、固定メニューを隠して状態を戻す
                    sortTab.visibility = View.INVISIBLE
                    // Only the condition-save flag is copied back, and the map-button flag is not.
                    menu.conditionSaveButtonEnabled = sortTab.conditionSaveButtonEnabled
                    val tabVisibility = sortTab.showSortTab
                    menu.selectSort(sortTab.getSortTabScrollX(), sortTab.selectSortValue, tabVisibility)
                }
            }
        }
    }

}
