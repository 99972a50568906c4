/*
 * Lets a single finger drag an unzoomed PhotoView up or down and dismisses it with an animation
 * once the drag goes far enough, reporting each stage to an ActionListener. onInterceptTouchEvent
 * watches the touch stream and moves the photo by the offset from the touch-down point. On release
 * it either starts a translation animation whose end, through this class's AnimatorListener
 * methods, calls onDismissed, or it reports a cancel.
 */
package jp.co.solnevan.android.suumo.ms.ui.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import uk.co.senab.photoview.PhotoView

class MsPhotoFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), Animator.AnimatorListener {
    var photoView: PhotoView? = null
    private var gestureDetector: GestureDetector? = null
    private var actionListener: ActionListener? = null

    private var startY: Int = 0
    private var offsetY: Int = 0
    private var thresholdReached: Boolean = false

    fun resetDrag() {
        startY = 0
        offsetY = 0
        photoView?.y = 0f
        thresholdReached = false
    }

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        actionListener?.onDismissed()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val photo = photoView ?: return super.onInterceptTouchEvent(ev)

        gestureDetector?.onTouchEvent(ev)

        if (ev.pointerCount > 1) {
            resetDrag()
            return super.onInterceptTouchEvent(ev)
        }

        // Dragging happens only while the photo is at scale 1.
        if (java.lang.Float.compare(photo.scale, 1f) == 0) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> startY = ev.y.toInt()

                MotionEvent.ACTION_MOVE -> {
                    // A startY of 0 means no tracked press, so moves after a reset, or from a
                    // press at y 0, do nothing.
                    if (startY > 0) {
                        offsetY = ev.y.toInt() - startY
                        photo.y = offsetY.toFloat()
                    }

                    if (!thresholdReached && Math.abs(offsetY) > 20 && startY > 0) {
                        actionListener?.onDragStarted()
                        thresholdReached = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // A press at y 400 released at 750 gives an offset of 350, past 300, so the
                    // photo animates down by its own height. Smaller drags, taps included, report
                    // onDragCancelled.
                    if (Math.abs(offsetY) > 300 && startY > 0) {
                        val target = if (offsetY > 0) photo.height else photo.height * -1
                        photo.animate().setListener(this)
                        photo.animate().translationY(target.toFloat())
                    } else {
                        actionListener?.onDragCancelled()
                    }

                    resetDrag()
                }

                else -> resetDrag()
            }
        }

        // Always returns FrameLayout's own result, so this class only observes events on their way
        // to its children.
        return super.onInterceptTouchEvent(ev)
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
        // The gesture detector exists only after this call; until then, touches skip it.
        gestureDetector = GestureDetector(context, GestureDetectorListener())
    }

    interface ActionListener {
        fun onDragStarted()
        fun onDragCancelled()
        fun onDismissed()
    }

    inner class GestureDetectorListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return true
        }
    }

}
