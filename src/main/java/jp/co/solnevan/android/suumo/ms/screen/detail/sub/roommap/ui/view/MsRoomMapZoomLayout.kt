/*
 * Lets the user pan and zoom a single child view inside a FrameLayout: the child is scaled with
 * scaleX/scaleY around its top-left corner and moved by rewriting its left and top margins. Touch
 * events pass through onInterceptTouchEvent, which feeds one-finger events to a
 * GestureDetectorCompat (drag, double tap) and multi-finger events to a ScaleGestureDetector
 * (pinch). Gesture and animation changes go through applyScale or applyOffsets, which report scale
 * and offsets to the OnLayoutChangeListener. Stepped zoom and move animations reschedule
 * themselves on a main-thread Handler, and the shared animating flag keeps a programmatic
 * animation or double tap from starting while one runs. Scale limits are set only in onLayout, so
 * gestures before the first layout use the defaults.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.view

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

/**
 * カスタムビュー：ズームレイアウトクラス
 */
class MsRoomMapZoomLayout : FrameLayout {
    /**
     * Set by onScroll and cleared on each ACTION_DOWN; while true, onInterceptTouchEvent takes the
     * remaining events of the gesture away from the children.
     */
    internal var scrolled: Boolean = false
    /**
     * Set by onDown so the first onScroll of each drag is swallowed without moving; that first
     * scroll still marks the gesture as scrolled.
     */
    var skipScroll = false

    /**
     * レイアウト変更リスナー
     */
    private var layoutChangeListener: OnLayoutChangeListener? = null

    /**
     * 表示するViewのスクロール位置調整を行うイベントリスナー
     */
    interface OnLayoutChangeListener {
        /**
         * Receives the current scale and the content offsets truncated to whole pixels after every
         * applied offset change.
         */
        fun onLayoutChanged(scale: Float, offsetX: Int, offsetY: Int)
    }

    fun setOnLayoutChangedListener(listener: OnLayoutChangeListener?) {
        layoutChangeListener = listener
    }


    /**
     * Returning true once a drag has started or a second finger is down diverts the rest of the
     * gesture to this layout's own touch handling, while a plain tap still reaches the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        lastEventTime = ev.eventTime
        if (ev.action == MotionEvent.ACTION_DOWN) {
            scrolled = false
        }
        // A change in pointer count mid-gesture switches which detector sees the event stream.
        if (ev.pointerCount == 1) {
            gestureDetector.onTouchEvent(ev)
        } else {
            scaleDetector.onTouchEvent(ev)
        }
        if (scrolled || ev.pointerCount > 1) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * レイアウト情報の初期化
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Only the first child is managed; without one, the previous sizes and limits are left
        // unchanged.
        contentView = getChildAt(0)
        if (contentView == null) {
            return
        }

        //レイアウト情報の初期化
        contentWidth = contentView!!.width
        contentHeight = contentView!!.height
        // Pivot at the top-left so scaling grows the content right and down from its margin
        // position, which the offset formulas in applyScale rely on.
        contentView!!.pivotX = 0f
        contentView!!.pivotY = 0f
        viewWidth = width
        viewHeight = height
        maxScale = 1f
        // The smallest scale fits the whole content in both directions, e.g. view 1080x1920 and
        // content 2160x3000 give min(0.5, 0.64) = 0.5; content smaller than the view gives a ratio
        // above 1, so minScale becomes 1 and, with maxScale 1, zooming is disabled.
        minScale = Math.min(
            viewWidth.toFloat() / contentWidth,
            viewHeight.toFloat() / contentHeight)
        if (minScale > 1f) {
            minScale = 1f
        }
    }

    /**
     * コンストラクタ
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs) {
        // ZoomLayoutTouchListener is given this layout and receives the events this layout handles
        // itself, including those taken over by onInterceptTouchEvent.
        val touchListener = ZoomLayoutTouchListener(this)
        setOnTouchListener(touchListener)
    }

    /**
     * 余白作成用のマージン設定
     */
    private val edgeMargin: Int = DisplayUtil.dpToPx(100, context)

    /**
     * タッチスロップ
     */
    private val touchSlop: Int = DisplayUtil.dpToPx(50, context)

    /**
     * 描画するContentView
     */
    internal var contentView: View? = null


    /**
     * コンテンツViewとレイアウトViewの位置オフセット
     */
    internal var offsetX: Float = 0f

    /**
     * コンテンツViewとレイアウトViewの位置オフセット
     */
    internal var offsetY: Float = 0f

    /**
     * コンテンツViewの幅
     */
    private var contentWidth: Int = 0

    /**
     * コンテンツViewの高さ
     */
    internal var contentHeight = 0

    /**
     * ズーム用のViewの幅
     */
    private var viewWidth = 0

    /**
     * ズーム用のViewの高さ
     */
    internal var viewHeight = 0

    /**
     * フォーカスX
     */
    private var focusX = 0f

    /**
     * フォーカスY
     */
    private var focusY = 0f

    /**
     * フォーカス時のオフセットX
     */
    private var startOffsetX = 0f

    /**
     * フォーカス時のオフセットY
     */
    private var startOffsetY = 0f

    /**
     * 最終イベント時刻
     */
    var lastEventTime: Long = 0

    /**
     * 倍率
     * レイアウトのデフォルト倍率
     */
    internal var scale = 1f

    /**
     * Product of the scale factors applied since the current focus and start offsets were
     * captured; applyScale places the content relative to those start values, so it is reset to 1
     * whenever a new focus is taken.
     */
    private var cumulativeScale = 1f


    /**
     * 最小倍率
     * コンテンツViewの幅がレイアウトViewの幅より小さい場合その差を埋めるようにscaleを設定
     * 最大で現状のサイズまで拡大（レイアウトViewの幅まで拡大され歪んだ表示になるのを防止）
     */
    private var minScale = 0.5f

    /**
     * 最大倍率
     */
    private var maxScale = 1f

    /**
     * Handler
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Android標準のGestureDetector
     */
    val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, AppGestureListener())

    /**
     * Android標準のScaleGestureDetector
     */
    val scaleDetector = ScaleGestureDetector(context, AppScaleGestureListener())

    private inner class AppGestureListener : GestureDetector.SimpleOnGestureListener() {
        // Zooms around the tapped point, with direction 0 letting ScaleAnimation choose in or out
        // from the current scale.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (animating) {
                return true
            }
            focusX = e.x
            focusY = e.y
            startOffsetX = offsetX
            startOffsetY = offsetY
            cumulativeScale = 1f
            ScaleAnimation(0).animate()
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {}

        override fun onDown(e: MotionEvent): Boolean {
            skipScroll = true
            return true
        }

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrolled = true
            if (skipScroll) {
                skipScroll = false
                return true
            }
            // A single scroll delta above touchSlop (50dp) is dropped as a jump rather than
            // applied.
            if (Math.abs(distanceX) > touchSlop) {
                return true
            }
            if (Math.abs(distanceY) > touchSlop) {
                return true
            }
            offsetX -= distanceX
            offsetY -= distanceY
            // Horizontally the move is undone instead of clamped if it would leave a gap on the
            // right, e.g. content 3000px at scale 0.5 in a 1080px view allows offsetX down to
            // -420.
            if (viewWidth > contentWidth * scale + offsetX) {
                offsetX += distanceX
            }
            if (offsetX > 0) {
                offsetX = 0f
            }

            // Vertically an extra edgeMargin (100dp) of empty space below the content is allowed
            // before the move is undone.
            if (viewHeight > contentHeight * scale + offsetY + edgeMargin) {
                offsetY += distanceY
            }
            if (offsetY > 0) {
                offsetY = 0f
            }
            applyOffsets()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }
    }

    private inner class AppScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var scaleFactor = detector.scaleFactor
            // Pinches pushing further past a limit are ignored, and a factor of exactly 1 changes
            // nothing.
            if (scaleFactor > 1f && scale > maxScale || scaleFactor < 1f && scale < minScale) {
                return true
            }

            if (scaleFactor == 1f) {
                return true
            }

            // focusX 0 means no pinch focus is held yet: the first scale event only records the
            // focus and start offsets, and its factor is discarded.
            if (focusX == 0f) {
                focusX = detector.focusX
                focusY = detector.focusY
                startOffsetX = offsetX
                startOffsetY = offsetY
                cumulativeScale = 1f
                return true
            }

            // The factor is trimmed so the scale lands exactly on the limit, e.g. scale 0.9,
            // factor 1.2 and maxScale 1 give factor 1/0.9 and scale 1.
            if (scale * scaleFactor > maxScale) {
                scaleFactor = maxScale / scale
            } else if (scale * scaleFactor < minScale) {
                scaleFactor = minScale / scale
            }
            scale *= scaleFactor
            cumulativeScale *= scaleFactor


            applyScale()

            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Clearing the focus makes the next pinch capture a fresh focus and start offsets.
            focusX = 0f
            focusY = 0f
        }
    }

    /**
     * Applies scale to the content, recomputes both offsets from the captured focus, start offsets
     * and cumulativeScale, then clamps and applies them; callers update scale and cumulativeScale
     * together before calling it.
     */
    internal fun applyScale() {
        contentView?.scaleX = scale
        contentView?.scaleY = scale

        //フォーカス位置を基準にオフセットを再計算
        offsetX = startOffsetX - (cumulativeScale - 1f) * (focusX - startOffsetX)
        offsetY = startOffsetY - (cumulativeScale - 1f) * (focusY - startOffsetY)

        // Unlike onScroll, overshoot snaps to the edge: offsetX ends between viewWidth -
        // contentWidth*scale and 0, with 0 winning when the content is narrower than the view.
        if (viewWidth > contentWidth * scale + offsetX) {
            offsetX = viewWidth - contentWidth * scale
        }
        if (offsetX > 0) {
            offsetX = 0f
        }
        if (viewHeight > contentHeight * scale + offsetY + edgeMargin) {
            offsetY = viewHeight - contentHeight * scale - edgeMargin
        }
        if (offsetY > 0) {
            offsetY = 0f
        }

        applyOffsets()
    }

    /**
     * Moves the content to the given offsets (0, 0 puts its top left corner at the view's top
     * left) and makes them the base of the next scale. Without content only the values are kept.
     */
    internal fun setOffset(x: Float, y: Float) {
        offsetX = x
        offsetY = y
        startOffsetX = x
        startOffsetY = y
        if (contentView != null) {
            applyOffsets()
        }
    }

    /**
     * Offsets move the content through its margins, truncated toward zero to whole pixels, so the
     * child's layout params must be margin params.
     */
    private fun applyOffsets() {
        val params = contentView?.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = offsetX.toInt()
        params.topMargin = offsetY.toInt()
        contentView?.layoutParams = params
        contentView?.invalidate()
        layoutChangeListener?.onLayoutChanged(scale, offsetX.toInt(), offsetY.toInt())
    }

    /**
     * アニメーション中かどうかのフラグ
     */
    private var animating = false

    /**
     * ズームアニメーション
     */
    inner class ScaleAnimation constructor(direction: Int) {
        /**
         * ズーム倍率
         */
        private var scaleStep: Float =
            (if (direction <= 0 && (direction < 0 || scale > (maxScale + minScale) / 2)) 0.95f else 1.05f)

        /**
         * ズーム後の設定を行う
         * animating = falseで全ての処理を終了
         */
        fun animate() {
            // Steps multiply the scale by 1.05 for a positive direction or 0.95 for a negative
            // one; direction 0 zooms out when the scale is above the midpoint of the limits, e.g.
            // limits 0.5 and 1 with scale 0.8 zooms out. Steps repeat until the limit is reached,
            // the last trimmed to land on it, e.g. 0.5 to 1 takes 15 steps.
            animating = true
            if (scaleStep > 1f && scale < maxScale
                || scaleStep < 1f && scale > minScale) {
                if (scale * scaleStep > maxScale) {
                    scaleStep = maxScale / scale
                } else if (scale * scaleStep < minScale) {
                    scaleStep = minScale / scale
                }
                scale *= scaleStep
                cumulativeScale *= scaleStep
                applyScale()

                //次のズーム処理ののための呼び出し
                handler.postDelayed(ZoomAnimationRunnable(this, 1),
                    3L
                )
            } else {
                // At the limit the focus is cleared so a later pinch captures its own, and
                // animating is released for other animations.
                focusX = 0f
                focusY = 0f
                animating = false
            }
        }
    }

    /**
     * 移動アニメーション
     */
    inner class MoveAnimation constructor(
        offsetX: Float, offsetY: Float,
        animate: Boolean,
    ) {
        /**
         * X軸・Y軸のステップ
         */
        private val stepX: Float = (offsetX - this@MsRoomMapZoomLayout.offsetX) / (if (animate) MS_DETAIL_ROOM_MAP_ANIMATION_FRAME_COUNT else 1)
        /**
         * Each frame covers one twentieth of the distance when animated, or all of it at once
         * otherwise, e.g. from 0 to -200 in steps of -10.
         */
        private val stepY: Float = (offsetY - this@MsRoomMapZoomLayout.offsetY) / (if (animate) MS_DETAIL_ROOM_MAP_ANIMATION_FRAME_COUNT else 1)

        /**
         * 残りステップ数
         */
        private var stepsLeft: Int = if (animate) MS_DETAIL_ROOM_MAP_ANIMATION_FRAME_COUNT else 1

        /**
         * アニメーション後の移動範囲と状態の再設定
         */
        fun advance() {
            // Clamping happens per frame, so a target beyond the edge leaves the content held at
            // the edge for the remaining frames.
            animating = true

            this@MsRoomMapZoomLayout.offsetX += stepX
            this@MsRoomMapZoomLayout.offsetY += stepY

            //はみ出しチェック１（右）
            if (viewWidth > contentWidth * scale + this@MsRoomMapZoomLayout.offsetX) {
                this@MsRoomMapZoomLayout.offsetX = viewWidth - contentWidth * scale
            }

            //はみ出しチェック１（左）
            if (this@MsRoomMapZoomLayout.offsetX > 0) {
                this@MsRoomMapZoomLayout.offsetX = 0f
            }

            //はみ出しチェック１（下）
            if (viewHeight > contentHeight * scale + this@MsRoomMapZoomLayout.offsetY + edgeMargin) {
                this@MsRoomMapZoomLayout.offsetY = viewHeight - contentHeight * scale - edgeMargin
            }

            //はみ出しチェック１（上）
            if (this@MsRoomMapZoomLayout.offsetY > 0) {
                this@MsRoomMapZoomLayout.offsetY = 0f
            }

            //レイアウトの変更を反映
            applyOffsets()

            //残りステップ数をデクリメント/
            stepsLeft--

            //残りステップ数が0以下なら終了以外なら移動アニメーションを再次行う
            if (stepsLeft <= 0) {
                // Only the last frame clears animating; earlier frames post the next one through
                // ZoomAnimationRunnable every 2 ms.
                animating = false
            } else {
                handler.postDelayed(ZoomAnimationRunnable(this, 0),
                    MS_DETAIL_ROOM_MAP_ANIMATION_FRAME_TIME
                )
            }
        }
    }

    /**
     * 移動アニメーションのアニメーション処理
     *
     */
    fun animateMove(toX: Int, animated: Boolean, toY: Int) {
        if (animating) {
            return
        }
        // Targets are multiplied by the current scale, so they are given in unscaled content
        // pixels, e.g. toX -400 at scale 0.5 aims at offsetX -200; the arguments run x, animated,
        // y.
        MoveAnimation(toX * scale, toY * scale, animated).advance()
    }

    /**
     * ズームアニメーションの初期化
     */
    fun animateScale(direction: Int) {
        if (animating) {
            return
        }
        // A positive direction zooms around the view's top-left corner, any other around its
        // center.
        focusX = if (direction > 0) 0f else viewWidth / 2f
        focusY = if (direction > 0) 0f else viewHeight / 2f
        startOffsetX = offsetX
        startOffsetY = offsetY
        cumulativeScale = 1f
        ScaleAnimation(direction).animate()
    }

    companion object {
        /**
         * Delay in milliseconds between move animation frames, and the number of frames an
         * animated move is split into.
         */
        private const val MS_DETAIL_ROOM_MAP_ANIMATION_FRAME_TIME = 2L
        private const val MS_DETAIL_ROOM_MAP_ANIMATION_FRAME_COUNT = 20
    }
}
