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

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // タッチ位置がanchorView内かどうかを親クラスの判定に渡す
        anchorView?.let {
            // The flag is updated only while anchorView is set. With no anchor, it keeps whatever
            // value it had before.
            isDraggable = parent.isPointInChildBounds(it, event.x.toInt(), event.y.toInt())
        }
        // The flag must be set before this call so the parent class sees the current touch.
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
