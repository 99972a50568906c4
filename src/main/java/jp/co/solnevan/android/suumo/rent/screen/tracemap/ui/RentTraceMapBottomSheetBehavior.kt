package jp.co.solnevan.android.suumo.rent.screen.tracemap.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class RentTraceMapBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    var anchorView: View? = null

    constructor() : super()

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    override fun m(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // タッチ位置がanchorView内かどうかを親クラスの判定に渡す
        anchorView?.let {
            // N is updated only while anchorView is set. With no anchor, N keeps whatever value it
            // had before.
            N = parent.isPointInChildBounds(it, event.x.toInt(), event.y.toInt())
        }
        // N must be assigned before this call so the parent class sees the current touch.
        return super.m(parent, child, event)
    }
}
