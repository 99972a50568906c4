/*
 * Wraps a PhotoView and turns a vertical drag on an unzoomed photo into a dismiss gesture. The
 * photo follows the finger, and releasing beyond 300 pixels animates it off screen in the
 * direction of the drag. Touches are only observed in onInterceptTouchEvent, which returns the
 * superclass result, so they still reach the PhotoView. Taps, drag start, drag cancel and the end
 * of the fling animation are reported through ActionListener. Taps are detected only after
 * setActionListener has created the GestureDetector.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.widget.FrameLayout

import uk.co.senab.photoview.PhotoView

import kotlin.math.abs

class MsPhotoFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Animator.AnimatorListener {
    var photoView: PhotoView? = null
    private var gestureDetector: GestureDetector? = null
    private var actionListener: ActionListener? = null
    /**
     * offsetY is the finger's distance from the down position. startY 0 means no drag is being
     * tracked, so a press at exactly y 0 never starts one.
     */
    private var offsetY = 0
    private var startY = 0
    private var dragTriggered = false

    fun resetDrag() {
        startY = 0
        offsetY = 0
        photoView?.y = 0f
        dragTriggered = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val binding = photoView ?: return super.onInterceptTouchEvent(ev)
        gestureDetector?.onTouchEvent(ev)
        // A second finger, as in a pinch, cancels any drag and snaps the photo back.
        if (ev.pointerCount > 1) {
            resetDrag()
            return super.onInterceptTouchEvent(ev)
        }

        // Dragging applies only at scale 1, so a zoomed photo keeps its own panning.
        if (binding.scale == 1.0f) {
            when (ev.action) {
                ACTION_DOWN -> startY = ev.y.toInt()
                ACTION_MOVE -> {
                    if (startY > 0) {
                        offsetY = ev.y.toInt() - startY
                        binding.y = offsetY.toFloat()
                    }
                    // Drag start fires once per gesture after more than 20 pixels of movement; for
                    // example, offsetY -25 triggers it.
                    if (!dragTriggered && abs(offsetY) > 20 && startY > 0) {
                        actionListener?.onDragStart()
                        dragTriggered = true
                    }
                }

                ACTION_UP -> {
                    if (abs(offsetY) > 300 && startY > 0) {
                        // The target is one full view height down for a downward drag, or up
                        // otherwise; for example, offsetY 350 on an 800-pixel view animates to
                        // translationY 800.
                        val y = if (0 < offsetY) binding.height else binding.height * -1
                        binding.animate()
                            .setListener(this@MsPhotoFrameLayout)
                        binding.animate()
                            .translationY(
                                y.toFloat()
                            )
                    } else {
                        actionListener?.onDragCancel()
                    }
                    resetDrag()
                }

                else -> resetDrag()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onAnimationEnd(animation: Animator) {
        actionListener?.onAnimationFinished()
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
        // A new GestureDetector is created on every call, replacing any earlier one.
        gestureDetector = GestureDetector(context, SingleTapListener())
    }

    inner class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            actionListener?.onTap()
            return true
        }
    }

    interface ActionListener {
        fun onTap()
        fun onDragStart()
        fun onDragCancel()
        fun onAnimationFinished()
    }
}
