/*
 * Smooth scroller that places the target item at the top on vertical scrolls and takes its scroll
 * direction from the given layout manager.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.content.Context
import android.graphics.PointF

import androidx.recyclerview.widget.LinearSmoothScroller

class SnapToStartSmoothScroller(
    val manager: MsPropertyDetailFeatureFragment.SmoothScrollSnapToStartLinearLayoutManager,
    context: Context?) : LinearSmoothScroller(context) {

    /** 縦スクロール時にtargetPositionが画面上部に表示される */
    override fun getVerticalSnapPreference(): Int {

        val v = mTargetVector
        // With no target vector or a y that truncates to 0 (for example 0.4), any snap is allowed.
        if (v == null || 0 == v.y.toInt()) {
            return SNAP_TO_ANY
        }
        return SNAP_TO_START
    }

    /**
     * スクロール方向の算出はLayoutManagerに委譲する
     *
     * @see MsPropertyDetailFeatureFragment.SmoothScrollSnapToStartLinearLayoutManager
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return this.manager.computeScrollVectorForPosition(targetPosition)
    }
}
