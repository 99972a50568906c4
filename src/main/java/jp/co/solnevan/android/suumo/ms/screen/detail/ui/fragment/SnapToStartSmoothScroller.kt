/*
 * A smooth scroller that asks the fragment's layout manager for scroll direction and snaps to the
 * top when that direction has vertical movement.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapToStartSmoothScroller(
    private val layoutManager: MsPropertyDetailFeatureFragment.SmoothScrollSnapToStartLinearLayoutManager,
    context: Context,
) : LinearSmoothScroller(context) {
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? = layoutManager.computeScrollVectorForPosition(targetPosition)
    /**
     * A vector with a non-zero y snaps the target to the start; a null vector or zero y allows any
     * snap.
     */
    override fun getVerticalSnapPreference(): Int = if ((mTargetVector?.y?.toInt() ?: 0) != 0) SNAP_TO_START else SNAP_TO_ANY
}
