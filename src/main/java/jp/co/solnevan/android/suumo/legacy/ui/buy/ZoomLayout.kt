/*
 * Pans and zooms a single child view inside a FrameLayout by scaling it and moving it through its
 * left and top margins, which are kept at zero or below. Touch events are intercepted here.
 * One-finger events go to a GestureDetector whose scroll handler shifts the offsets, and
 * multi-finger events go to a ScaleGestureDetector that multiplies the scale around the pinch
 * focus. Double tap, animateZoom and animateBy start animations that step on the main thread, and
 * the shared animating flag lets only one run at a time. onLayout must run first, since it records
 * the child and view sizes and derives the scale limits that the clamps rely on.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import calvizo.core.util.DisplayUtil
import kotlin.math.abs
import kotlin.math.min

class ZoomLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Receives the new scale and the integer offsets after every margin update in applyLayout.
     */
    private var layoutChangeListener: OnLayoutChangeListener? = null
    private var content: View? = null
    /**
     * Set by onDown so that the first scroll callback after each touch-down is dropped; it is
     * public, so callers can set it too.
     */
    var skipScroll: Boolean = false

    /**
     * The child's top-left position in view pixels, applied as its margins; each path that writes
     * these clamps them to zero or below.
     */
    private var offsetX: Float = 0.0f
    private var offsetY: Float = 0.0f
    /**
     * The current child scale, kept within minScale..maxScale by the pinch and animation clamps.
     */
    private var scale: Float = 1.0f

    /**
     * The unscaled child size and this view's size, captured in onLayout; they stay zero until the
     * first layout.
     */
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    /**
     * The anchor point of the current zoom in view pixels; a focusX of zero also tells onScale
     * that the pinch is not yet anchored.
     */
    private var focusX: Float = 0.0f
    private var focusY: Float = 0.0f

    /**
     * The offsets at the start of the current zoom and the factor accumulated since then;
     * applyZoom recomputes the offsets from these, not from the previous step.
     */
    private var startOffsetX: Float = 0.0f
    private var startOffsetY: Float = 0.0f
    private var pinchScale: Float = 1.0f

    private var lastEventTime: Long = 0
    /**
     * Set once the gesture detector reports a scroll, which makes onInterceptTouchEvent take over
     * the gesture; cleared on each ACTION_DOWN.
     */
    private var scrolling: Boolean = false
    /**
     * True while a MoveAnimation or ScaleAnimation is stepping; animateBy, animateZoom and double
     * tap return early while it is set.
     */
    private var animating: Boolean = false

    /**
     * How far the child's bottom may rise above the view's bottom before the vertical clamp
     * applies.
     */
    private val edgeMargin = DisplayUtil.dpToPx(100, context)
    /**
     * A scroll delta larger than this on either axis is ignored as a jump.
     */
    private val touchSlop = DisplayUtil.dpToPx(50, context)

    /**
     * These are defaults only; onLayout overwrites both from the measured sizes.
     */
    var minScale: Float = 0.5f
    var maxScale: Float = 1.0f

    private val mainHandler = Handler(Looper.getMainLooper());
    private val gestureDetector = GestureDetectorCompat(context, AppGestureListener())
    private val scaleDetector = ScaleGestureDetector(context, AppScaleGestureListener())

    init {
        setOnTouchListener(ZoomLayoutTouchListener(this));
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Moves the child by writing the offsets, truncated to int, into its margins, then notifies
     * the listener; the child's params must be MarginLayoutParams, and onLayout must already have
     * found the child.
     */
    private fun applyLayout() {
        // 画像をずらす
        val params: ViewGroup.MarginLayoutParams =
            content?.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = offsetX.toInt()
        params.topMargin = offsetY.toInt()
        content?.layoutParams = params;
        content?.invalidate()

        layoutChangeListener?.onLayoutChanged(scale, offsetX.toInt(), offsetY.toInt());
    }

    /**
     * Animates the offsets toward (x, y) multiplied by the current scale; with needZoom the move
     * runs as 20 steps, otherwise it jumps in one step.
     */
    fun animateBy(x: Int, needZoom: Boolean, y: Int) {
        if (animating) {
            return;
        }
        MoveAnimation(
            x * scale,
            y * scale,
            needZoom
        ).step()
    }

    /**
     * A positive direction zooms in anchored at the top-left corner; any other direction anchors
     * at the view centre, and ScaleAnimation picks the factor from direction.
     */
    fun animateZoom(direction: Int) {
        if (animating) {
            return;
        }
        focusX = if (direction > 0) 0.0f else viewWidth / 2.0f;
        focusY = if (direction > 0) 0.0f else viewHeight / 2.0f;
        startOffsetX = offsetX;
        startOffsetY = offsetY;
        // Reset so that applyZoom measures the new zoom from the current offsets.
        pinchScale = 1f;
        ScaleAnimation(direction).step();
    }

    /**
     * offset = start - (focus - start) * (pinchScale - 1) keeps the content point under the focus
     * fixed on screen. For example, start 0, focus 200 and pinchScale 1.5 give an offset of -100,
     * and the content point once at 200 lands at -100 + 200 * 1.5 = 200.
     */
    private fun applyZoom() {
        content?.scaleX = scale
        content?.scaleY = scale

        offsetX = startOffsetX - (focusX - startOffsetX) * (pinchScale - 1);
        offsetY = startOffsetY - (focusY - startOffsetY) * (pinchScale - 1);

        // 右端寄せ補正
        if (viewWidth > contentWidth * scale + offsetX) {
            // If the scaled child's right edge would end inside the view, its right edge is pinned
            // to the view's right edge. For example, a view 1000 wide and content 1500 wide at
            // scale 0.6 (900 wide) give 100, which the next check then sets to 0, so the left edge
            // wins.
            offsetX = viewWidth - contentWidth * scale;
        }
        if (offsetX > 0) {
            offsetX = 0f;
        }
        // 上端寄せ補正
        if (viewHeight > (contentHeight) * scale + offsetY + edgeMargin) {
            // Vertically, the child's bottom may stop up to edgeMargin above the view's bottom; as
            // on the horizontal axis, a positive offset then falls back to 0, so the top edge
            // wins.
            offsetY = viewHeight - contentHeight * scale - edgeMargin;
        }
        if (offsetY > 0) {
            offsetY = 0f;
        }

        applyLayout();
    }

    /**
     * Handles one-finger gestures: scroll pans the child and double tap animates a zoom around the
     * tap point, while the other callbacks only consume events.
     */
    inner class AppGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Set before the checks, so that even an ignored scroll makes onInterceptTouchEvent
            // take the gesture.
            scrolling = true;
            // 直前のタッチダウン後の最初のスクロールは無視する
            if (skipScroll) {
                skipScroll = false;
                return true;
            }
            // 移動が大きすぎる場合、無視
            if (abs(distanceX) > touchSlop || abs(distanceY) > touchSlop) {
                return true;
            }
            // The distances are the previous position minus the current one, so subtracting them
            // moves the content with the finger.
            offsetX -= distanceX;
            offsetY -= distanceY;

            // 右端左寄せ補正
            if (viewWidth > contentWidth * scale + offsetX) {
                // Unlike applyZoom, a move that would expose space past the right edge is undone
                // rather than clamped, so that axis keeps its old offset.
                offsetX += distanceX
            }
            // 左端右寄せ補正
            if (offsetX > 0) {
                offsetX = 0f;
            }
            // 上端下寄せ補正
            if (viewHeight > (contentHeight) * scale + offsetY + edgeMargin) {
                // The same undo applies vertically, with the edgeMargin allowance below the child.
                offsetY += distanceY
            }
            // 下端上寄せ補正
            if (offsetY > 0) {
                offsetY = 0f;
            }
            applyLayout();
            return true;
        }

        override fun onLongPress(e: MotionEvent) {
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            skipScroll = true;
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return true;
        }

        /**
         * ScaleAnimation(0) zooms out if scale is above the midpoint of minScale and maxScale, and
         * zooms in otherwise.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (animating) {
                return true;
            }
            focusX = e.x;
            focusY = e.y;
            startOffsetX = offsetX;
            startOffsetY = offsetY;
            pinchScale = 1f;
            ScaleAnimation(0).step();
            return true;
        }
    }

    inner class AppScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Multiplies scale by the detector's factor, clamped so that the result stays within the
         * limits, and accumulates the same factor in pinchScale for applyZoom.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var scale1 = detector.scaleFactor
            // 上限以上の拡大
            if (scale1 > 1 && scale > maxScale) {
                // Already past a limit and still pushing the same way, so the event is ignored.
                return true;
            }
            // 下限以下の縮小
            if (scale1 < 1 && scale < minScale) {
                return true;
            }

            // 変化なし、まだ
            if (scale1 == 1.0f) {
                return true;
            }

            // Gesture開始
            if (focusX == 0f) {
                // This is the first changing event after onScaleBegin: the anchor and the starting
                // offsets are recorded, and this factor is not applied.
                focusX = detector.focusX
                focusY = detector.focusY;
                startOffsetX = offsetX;
                startOffsetY = offsetY;
                pinchScale = 1f;
                return true;
            }

            // 最大値を超える
            if (scale * scale1 > maxScale) {
                // For example, scale 0.9, factor 1.2 and max 1.0 give a factor of 1/0.9, so scale
                // becomes 1.0.
                scale1 = maxScale / scale;
            }
            // 最小値を超える
            else if (scale * scale1 < minScale) {
                scale1 = minScale / scale;
            }

            scale *= scale1;
            pinchScale *= scale1;
            applyZoom();
            return true;
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Clearing the focus marks the next onScale as the start of a new pinch.
            focusX = 0.0f;
            focusY = 0.0f;
            return true;
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            focusX = 0.0f;
            focusY = 0.0f;
        }
    }

    /**
     * Feeds every event to one of the two detectors by pointer count, and takes the gesture from
     * the child once a scroll has begun or a second finger is down; otherwise FrameLayout decides,
     * so a plain tap can still reach the child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        lastEventTime = ev.eventTime;
        if (ev.action == MotionEvent.ACTION_DOWN) {
            scrolling = false;
        }
        if (ev.pointerCount == 1) {
            gestureDetector.onTouchEvent(ev)
        } else {
            scaleDetector.onTouchEvent(ev);
        }

        if (scrolling || ev.pointerCount > 1) {
            return true;
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Takes the first child as the content; its pivot is set to its top-left so that scaling
        // and the margin offsets share one origin.
        content = getChildAt(0);

        content?.also {
            contentWidth = it.width;
            contentHeight = it.height;

            // ここがimageの表示基準
            it.pivotX = 0f;
            it.pivotY = 0f;
            viewWidth = width;
            viewHeight = height;
            // Reset on every layout, so a maxScale set from outside lasts only until the next
            // layout pass.
            maxScale = 1.0f;
            // minScale is the largest scale at which the whole child fits. For example, a
            // 1080x1920 view and a 2160x3000 child give min(0.5, 0.64) = 0.5.
            minScale = min(
                viewWidth.toFloat() / contentWidth.toFloat(),
                viewHeight.toFloat() / contentHeight.toFloat()
            )
            // 最小値が1.0fより大きい場合、1.0f以下に調整(拡大にならないようにするため)
            if (minScale > 1.0f) {
                // Capped at 1, so a child smaller than the view is never enlarged to fit.
                minScale = 1.0f;
            }
        }
    }

    fun setOnLayoutChangedListener(listener: OnLayoutChangeListener?) {
        layoutChangeListener = listener
    }

    /**
     * Moves the offsets toward (endX, endY) in equal steps computed once from the offsets at
     * construction; the edge clamps run after each step, so the end point may not be reached
     * exactly.
     */
    private inner class MoveAnimation(
        endX: Float,
        endY: Float,
        fastAnimate: Boolean
    ) {
        /**
         * 20 steps 2 ms apart when fast, otherwise a single step. For example, going from 0 to
         * -400 in 20 steps moves -20 per step.
         */
        private var remain = if (fastAnimate) {20} else {1}
        private val stepX: Float = (endX - offsetX) / remain;
        private val stepY: Float = (endY - offsetY) / remain;

        fun step() {
            animating = true;
            // オフセットだけ更新
            offsetX += stepX;
            offsetY += stepY;

            // 右端左寄せ補正
            if (viewWidth > contentWidth * scale + offsetX) {
                offsetX = viewWidth - contentWidth * scale;
            }
            // 左端右寄せ補正
            if (offsetX > 0) {
                offsetX = 0f;
            }
            // 上端下寄せ補正
            if (viewHeight > (contentHeight) * scale + offsetY + edgeMargin) {
                offsetY = viewHeight - contentHeight * scale - edgeMargin;
            }
            // 下端上寄せ補正
            if (offsetY > 0) {
                offsetY = 0f;
            }
            applyLayout();

            // ループ呼び出し
            remain--;
            // Schedules the next step on the main thread; animating stays set until the last step
            // clears it.
            if (remain > 0) {
                mainHandler.postDelayed({
                    step();
                }, 2);
                return;
            }
            animating = false;
        }
    }

    /**
     * Zooms by a fixed factor around the focus set by the caller, reposting itself every 3 ms
     * until scale reaches the limit in its direction.
     */
    private inner class ScaleAnimation(direction: Int) {
        /**
         * A negative direction zooms out (0.95) and a positive one zooms in (1.05); zero picks by
         * the midpoint. For example, limits 0.5 and 1.0 with scale 0.8 give 0.95, because 0.8 >
         * 0.75.
         */
        private var stepScale: Float =
            if (direction <= 0 && (direction < 0 || scale > (maxScale + minScale) / 2)) 0.95f else 1.05f


        fun step() {
            animating = true;
            // 最大値・最小値に達したら終了
            if (!(stepScale > 1f && scale < maxScale || stepScale < 1f && scale > minScale)) {
                // Zooming in at maxScale or zooming out at minScale clears animating and posts
                // nothing more, which ends the loop.
                animating = false;
                return;
            }

            // 最大値を超える
            if (scale * stepScale > maxScale) {
                // The last step is trimmed to meet the limit, so the check above ends the loop on
                // the following call.
                stepScale = maxScale / scale;
            }
            // 最小値を超える
            else if (scale * stepScale < minScale) {
                stepScale = minScale / scale;
            }
            scale *= stepScale;
            pinchScale *= stepScale;
            applyZoom();

            mainHandler.postDelayed({
                step()
            }, 3);
        }
    }

    interface OnLayoutChangeListener {
        fun onLayoutChanged(scale: Float, offsetX: Int, offsetY: Int)
    }
}
