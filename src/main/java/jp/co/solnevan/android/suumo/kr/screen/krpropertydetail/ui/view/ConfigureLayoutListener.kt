/*
 * Counts the visible tags that fit in the first two rows, after one layout pass: each distinct
 * bottom edge counts as one row. It passes the count to the callback and caps the flow container's
 * height at the second row's bottom.
 */
package jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * タグが2行以内に制御されるよう、2行目の最大件数を数えるためのロジック
 */
internal class ConfigureLayoutListener(
    private val view: KrPropertyDetailRecommendTagsView,
    private val callback: (Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first, so the work runs once, for the layout after configure registered it;
        // setting maxHeight below lays the view out again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val maxLines = 2

        val map = view.tagItemBindings.filter { item ->
            item.root.visibility == View.VISIBLE
        }.groupBy {
            it.root.bottom
        }

        // For example, bottoms 40, 40, 80, 80 and 120 sort to rows 40 and 80, so the count is 4,
        // the height is capped at 80 and the fifth tag is cut off.
        val topBottomsWithIndex = map.toSortedMap()
            .asSequence()
            .take(maxLines)

        val maxItemIndex = topBottomsWithIndex
            .flatMap { it.value.asSequence() }
            .count()

        callback.invoke(maxItemIndex)

        // 2行目の下端までにViewの高さを制限する
        topBottomsWithIndex.lastOrNull()?.also {
            view.flowContainer.maxHeight = it.key
        }
    }
}
