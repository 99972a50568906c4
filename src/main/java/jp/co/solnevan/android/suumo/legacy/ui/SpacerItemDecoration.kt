/*
 * Adds a fixed pixel gap before every item along the list's orientation, plus one after the last
 * item when includeLastEdge is set.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import calvizo.core.util.DisplayUtil

/**
 * 隣り合うアイテム間に余白を空ける[RecyclerView.ItemDecoration]
 */
class SpacerItemDecoration(spacingDp: Int, context: Context, private val orientation: Int, private val includeLastEdge: Boolean) : RecyclerView.ItemDecoration() {

    /**
     * The dp value is converted once at construction, and every offset below uses this pixel
     * value.
     */
    private val spacing: Int = DisplayUtil.dpToPx(spacingDp, context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports NO_POSITION (-1). A null adapter gives 0 - 1 = -1 on the
        // right, so in that case such a view counts as last.
        val isLast = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

        // Any orientation other than the two handled here leaves outRect untouched.
        when (orientation) {
            RecyclerView.HORIZONTAL -> outRect.set(spacing, 0, if (isLast && includeLastEdge) spacing else 0, 0)
            RecyclerView.VERTICAL -> outRect.set(0, spacing, 0, if (isLast && includeLastEdge) spacing else 0)
        }
    }
}
