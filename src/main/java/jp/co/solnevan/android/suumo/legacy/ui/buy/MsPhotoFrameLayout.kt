/*
 * Lets the user drag an unzoomed photo up or down and send it off screen, while still passing
 * every touch on to the children. onInterceptTouchEvent watches events without claiming them and
 * moves photoView by the drag distance. On release it either animates the photo away by its own
 * height, which ends in onDismissed, or calls onDragCancelled. Drag state lives in startY,
 * dragOffset and dragging, and resetDrag clears it.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs
import uk.co.senab.photoview.PhotoView

class MsPhotoFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    Animator.AnimatorListener {

    var photoView: PhotoView? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Setting a listener also creates the gesture detector. Until then gestureDetector is null and
     * no events are fed to it.
     */
    var actionListener: ActionListener? = null
        set(value) {
            field = value
            gestureDetector = GestureDetector(this.context, GestureDetectorListener())
        }
    private var startY = 0
    private var dragOffset = 0
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Without a photoView, none of the drag logic runs.
        if (photoView == null) {
            return super.onInterceptTouchEvent(ev)
        }

        gestureDetector?.onTouchEvent(ev)

        // A second finger cancels any drag in progress and puts the photo back at y 0.
        if (ev.pointerCount > 1) {
            resetDrag()
            return super.onInterceptTouchEvent(ev)
        }

        // 拡大していないときは縦方向のドラッグで写真を動かし、一定距離を超えたら画面外へ流す
        if (photoView?.scale == 1f) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = ev.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // A startY of 0 means no drag is armed, so a touch that begins at exactly y 0
                    // never drags. For example, a down at 500 followed by a move to 850 gives
                    // dragOffset 350 and sets the photo's y to 350.
                    if (startY > 0) {
                        dragOffset = ev.y.toInt() - startY
                        photoView?.y = dragOffset.toFloat()
                    }
                    // onDragStarted fires once per gesture, the first time the offset goes past 20
                    // px in either direction.
                    if (!dragging && abs(dragOffset) > 20 && startY > 0) {
                        actionListener?.onDragStarted()
                        dragging = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Past 300 px the photo is sent off in the drag direction: downward drags go
                    // to +height and upward drags to -height. In the example, 350 dismisses and
                    // 250 cancels.
                    if (abs(dragOffset) > 300 && startY > 0) {
                        val targetY = if (dragOffset > 0) { photoView?.height as Int }
                        else { (photoView?.height as Int) * - 1 }
                        photoView?.animate()?.setListener(this)
                        photoView?.animate()?.translationY(targetY.toFloat())
                    } else {
                        actionListener?.onDragCancelled()
                    }
                    resetDrag()
                }
                else -> {
                    resetDrag()
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    private inner class GestureDetectorListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            this@MsPhotoFrameLayout.actionListener?.let {
            }
            return true
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Reached when the off-screen animation started on release finishes.
     */
    override fun onAnimationEnd(animation: Animator) {
        actionListener?.onDismissed()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Returns all drag state to idle and puts the photo back at y 0.
     */
    private fun resetDrag() {
        startY = 0
        dragOffset = 0
        photoView?.y = 0f
        dragging = false
    }

    interface ActionListener {
        fun onDismissed()
        fun onDragStarted()
        fun onDragCancelled()
    }
}
