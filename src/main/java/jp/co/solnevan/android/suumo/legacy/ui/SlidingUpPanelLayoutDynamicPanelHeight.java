package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * an layout which sliding up/hiding panel at bottom.
 * the collapsed height of the panel is calculated from its views,
 * so it can be changed dynamically.
 *<p/>
 * views in this layout
 * -visible panel views which always shows "peek" part.
 *  (actual height calculates by included views)
 * -visible panel offset views, subtracted from the "peek" height.
 * -overlay panel views, whose height is not reserved below the main content.
 * -main content view, the first child view in layout xml as no-express style.
 * -main content overlay
 * -panel view, the last child view in layout xml as no-express style.
 */
public class SlidingUpPanelLayoutDynamicPanelHeight extends FrameLayout {

    /**
     * All four tops are in this layout's coordinates, and -1 means not computed yet. expandedTop
     * and collapsedTop are set together on the first measured draw. Until then isPanelExpanded
     * reports true and collapsePanel never returns early.
     */
    public int expandedTop         = -1;
    public int collapsedTop        = -1;
    /**
     * targetTop is where the panel rests once any slide ends. panelTop is where the current slide
     * animation starts from. During a drag both follow the finger.
     */
    public int targetTop           = -1;
    public int panelTop            = -1;

    /**
     * Must be set with every view measured before a collapsed height exists. While null,
     * getCollapsedHeight returns -1 and drawChild only draws.
     */
    public View[] visiblePanelViews;
    // use for height calculate.
    public View[] visiblePanelOffsetViews;
    public View[] overlayPanelViews;
    public View mainContentOverlay;
    public View dragView;

    public final ViewDragHelper dragHelper;

    // last intercepted touch event, used to locate the pointer in tryCaptureView().
    public MotionEvent lastMotionEvent;

    public SlidingUpPanelLayoutDynamicPanelHeight(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayoutDynamicPanelHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayoutDynamicPanelHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The callback reads lastMotionEvent, dragView and mainContentOverlay, so all three must
        // be set before the first touch reaches it.
        dragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
    }

    public void setVisiblePanelViews(View... visiblePanelViews) {
        this.visiblePanelViews = visiblePanelViews;
    }

    public void setVisiblePanelOffsetViews(View... offsetDrawViews) {
        this.visiblePanelOffsetViews = offsetDrawViews;
    }

    public void setOverlayPanelViews(View... overlayPanelViews) {
        this.overlayPanelViews = overlayPanelViews;
    }

    public void setMainContentOverlay(View mainContentOverlay) {
        this.mainContentOverlay = mainContentOverlay;
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        // Stored before the event is passed on, because tryCaptureView reads the pointer position
        // from this field.
        lastMotionEvent = ev;

        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {

        lastMotionEvent = ev;
        dragHelper.processTouchEvent(ev);
        // Consuming every event keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public final boolean drawChild(Canvas canvas, View view, long drawingTime) {

        int panelHeight = getCollapsedHeight();
        // heights are not measured yet, do parent's implementation only.
        if (panelHeight < 0) {
            return super.drawChild(canvas, view, drawingTime);
        }

        if (view == getPanelView()) {

            // Once both tops are known, the panel's top is forced on every draw. The parent's
            // layout pass places children by their layout params and knows nothing of targetTop.
            if (expandedTop >= 0 && collapsedTop >= 0) {
                // fix coordinate before drawing
                // while animating.
                if (getPanelView().getAnimation() != null) {

                    // While the slide animation runs, the view must stay laid out at panelTop,
                    // because the animation adds the offset. Laying it at targetTop here would
                    // shift it twice.
                    int left = view.getLeft();
                    int top = panelTop;
                    int right = view.getRight();
                    view.layout(left, top, right, top + view.getMeasuredHeight());

                } else if (view.getTop() != targetTop) {

                    int left = view.getLeft();
                    int top = targetTop;
                    int right = view.getRight();
                    view.layout(left, top, right, top + view.getMeasuredHeight());
                }

            } else {

                // Expanded shows the whole panel bottom-aligned, collapsed shows only the peek.
                // E.g. layout 1000, panel 600, peek 150: expandedTop 400, collapsedTop 850.
                expandedTop = getMeasuredHeight() - view.getMeasuredHeight();
                collapsedTop = getMeasuredHeight() - panelHeight;
                panelTop = view.getTop();
                targetTop = panelTop;

                // collapse the panel after a delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SlidingUpPanelLayoutDynamicPanelHeight.this.collapsePanel(false);

                        dragView.setOnClickListener(new OnDragViewClickListener());
                    }
                }, 1000);
            }

        } else {

            // leave room for the collapsed panel below the content.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight(), panelHeight - getOverlayHeight());
        }

        return super.drawChild(canvas, view, drawingTime);
    }

    public final void collapsePanel(boolean resetIfAlreadyCollapsed) {

        // Returns early only when the tops are known and the panel already rests at collapsedTop.
        // Passing true restarts the slide anyway, as a drag release does.
        if (!resetIfAlreadyCollapsed
                && expandedTop >= 0 && collapsedTop >= 0 && getPanelView().getTop() == collapsedTop) {
            return;
        }

        // Must be captured before the animation is created, since its distance is computed from
        // panelTop.
        panelTop = getPanelView().getTop();
        targetTop = collapsedTop;

        getPanelView().startAnimation(createPanelSlideAnimation());
        mainContentOverlay.startAnimation(createOverlayFadeAnimation(true));

        // The main content is enabled only in the collapsed state; expandPanel disables it.
        getMainContentView().setEnabled(true);
    }

    public final void expandPanel(boolean resetIfAlreadyExpanded) {

        // isPanelExpanded is true while the tops are unknown, so without the flag this does
        // nothing before the first measured draw.
        if (!resetIfAlreadyExpanded && isPanelExpanded()) {
            return;
        }

        panelTop = getPanelView().getTop();
        targetTop = expandedTop;

        getPanelView().startAnimation(createPanelSlideAnimation());
        mainContentOverlay.startAnimation(createOverlayFadeAnimation(false));

        getMainContentView().setEnabled(false);
    }

    public final TranslateAnimation createPanelSlideAnimation() {

        // The offset is relative to the laid-out top. E.g. panelTop 850, targetTop 400 slides by
        // -450, then PanelAnimationListener lays the panel out at 400.
        TranslateAnimation animation = new TranslateAnimation(
                0, 0,
                0, targetTop - panelTop);
        animation.setDuration(150);
        animation.setAnimationListener(new PanelAnimationListener());
        return animation;
    }


    /**
     * create fade animation for main content overlay.
     *
     * @param fadeOut true for fadeout, otherwise fadein
     */
    public final AlphaAnimation createOverlayFadeAnimation(boolean fadeOut) {

        float fromAlpha;
        Drawable background = mainContentOverlay.getBackground();

        // fetch current alpha value.
        if (background instanceof ColorDrawable) {

            ColorDrawable color = (ColorDrawable) background;
            fromAlpha = color.getAlpha() / 255f;

            // default value when the alpha can not be read.
        } else {
            fromAlpha = fadeOut ? 1.0f : 0.0f;
        }

        // Alpha is snapped to 0 or 1, so any partly visible overlay fades from fully opaque.
        fromAlpha = fromAlpha > 0 ? 1.0f : 0.0f;
        float toAlpha = fadeOut ? 0.0f : 1.0f;

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        fadeOutAnimation.setDuration(150);
        fadeOutAnimation.setAnimationListener(new OnAlphaAnimationListener(fadeOut));
        return fadeOutAnimation;
    }

    /**
     * Returns -1 until this layout is measured or GONE, every listed view is measured, and the
     * result is at least 1. E.g. visible 200 + 50 minus offset 100 gives 150.
     */
    private int getCollapsedHeight() {

        int measuredHeight = getMeasuredHeight();

        if ((measuredHeight > 0 || (getVisibility() == View.GONE))
                && allMeasured(visiblePanelViews)) {

            // A null or empty offset or overlay array counts as measured.
            if (visiblePanelOffsetViews != null && visiblePanelOffsetViews.length > 0
                    && !allMeasured(visiblePanelOffsetViews)) {
                return -1;
            }

            if (overlayPanelViews != null && overlayPanelViews.length > 0
                    && !allMeasured(overlayPanelViews)) {
                return -1;
            }

            // add only views which will fill panel space.
            int collapsedHeight = sumMeasuredHeight(visiblePanelViews) -
                    (visiblePanelOffsetViews != null ?
                            sumMeasuredHeight(visiblePanelOffsetViews) : 0);

            if (collapsedHeight >= 1) {
                return collapsedHeight;
            }
        }

        return -1;
    }


    /**
     * 0 with no overlay views, -1 while any is unmeasured.
     */
    private int getOverlayHeight() {

        if (overlayPanelViews != null && overlayPanelViews.length >= 1) {

            if (allMeasured(overlayPanelViews)) {

                return sumMeasuredHeight(overlayPanelViews);
            }

            return -1;
        }

        return 0;
    }

    /**
     * views must not be null. GONE views still add their last measured height.
     */
    public static int sumMeasuredHeight(View[] views) {

        int sum = 0;
        for (View view : views) {

            sum += view.getMeasuredHeight();
        }

        return sum;
    }

    /**
     * null counts as unmeasured and an empty array as measured. A GONE view with zero height does
     * not block.
     */
    public static boolean allMeasured(View[] views) {

        if (views == null) {

            return false;
        }

        for (View view : views) {

            if (view.getMeasuredHeight() <= 0 && view.getVisibility() != GONE) {

                return false;
            }
        }

        return true;
    }

    public class OnAlphaAnimationListener implements Animation.AnimationListener {

        public final boolean fadeout;

        public OnAlphaAnimationListener(boolean fadeout) {
            this.fadeout = fadeout;
        }

        @Override
        public final void onAnimationStart(Animation input) {

            // The overlay is shown fully opaque at the start, so only the AlphaAnimation sets what
            // is seen during the fade. The background must not be null.
            mainContentOverlay.setVisibility(View.VISIBLE);
            mainContentOverlay.getBackground().setAlpha(255);
        }

        @Override
        public final void onAnimationEnd(Animation input) {

            // Only a fade-out hides the overlay. A fade-in leaves it visible at alpha 255.
            mainContentOverlay.setAnimation(null);
            if (fadeout) {

                mainContentOverlay.getBackground().setAlpha(0);
                mainContentOverlay.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onAnimationRepeat(Animation input) {
            // leave empty
        }
    }

    public class PanelAnimationListener implements Animation.AnimationListener {

        @Override
        public final void onAnimationStart(Animation input) {}

        @Override
        public final void onAnimationEnd(Animation input) {

            // Clearing the animation and laying out at targetTop keep the panel where the slide
            // visually ended instead of jumping back.
            View panel = (SlidingUpPanelLayoutDynamicPanelHeight.getPanelViewOf(SlidingUpPanelLayoutDynamicPanelHeight.this));
            panel.setAnimation(null);

            int left = panel.getLeft();
            int top = targetTop;
            int right = panel.getRight();
            panel.layout(left, top, right, top + panel.getMeasuredHeight());
        }

        @Override
        public final void onAnimationRepeat(Animation input) {}
    }

    public class OnDragViewClickListener implements OnClickListener {

        @Override
        public final void onClick(View v) {

            // ignore event when currently animating.
            if (getPanelViewOf(SlidingUpPanelLayoutDynamicPanelHeight.this).getAnimation() != null) {

                return;
            }

            if (isPanelExpanded()) {

                collapsePanel(false);

            } else {

                expandPanel(false);
            }
        }
    }

    public final boolean isPanelExpanded() {

        return (expandedTop < 0 || collapsedTop < 0) || getPanelView().getTop() == expandedTop;
    }

    public static View getPanelViewOf(SlidingUpPanelLayoutDynamicPanelHeight layout) {

        return layout.getPanelView();
    }

    private View getPanelView() {
        // Child order matters: the panel is the last child and the main content is the first.
        return getChildAt(getChildCount() - 1);
    }

    private View getMainContentView() {
        return getChildAt(0);
    }

    public interface OnPanelResizedListener {
    }

    public class DragHelperCallback extends ViewDragHelper.Callback {


        /* last vertical drag delta, 0 when the view was not moved */
        public int lastDragDy = 0;

        /**
         * Called when the captured view's position changes as the result of a drag or settle.
         *
         * @param changedView View whose position changed
         * @param left        New X coordinate of the left edge of the view
         * @param top         New Y coordinate of the top edge of the view
         * @param dx          Change in X position from the last call
         * @param dy          Change in Y position from the last call
         */
        @Override
        public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

            // Keeping both tops at the finger position stops drawChild from laying the panel out
            // elsewhere during the drag.
            targetTop = top;
            panelTop = top;
            invalidate();
        }

        /**
         * Called when a capture view is released from dragging.
         * This callback determined that where should view go to.
         *
         * @param releasedChild View was released from dragging
         * @param xVel          X velocity of the pointer when released in pixels/sec.
         * @param yVel          Y velocity of the pointer when released in pixels/sec.
         */
        @Override
        public final void onViewReleased(View releasedChild, float xVel, float yVel) {

            // Settled where it was released; expandPanel or collapsePanel below moves it.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), releasedChild.getTop());

            invalidate();

            // A zero last step counts as a tap and is forwarded as a click. Otherwise the last
            // step's direction decides: up expands, down collapses, each restarted from the
            // current top.
            if (lastDragDy == 0) {

                dragView.performClick();

            } else if (lastDragDy < 0) {

                expandPanel(true);

            } else {

                collapsePanel(true);
            }
        }

        /**
         * Restrict the motion of the dragged child view along the vertical axis.
         *
         * @param child The child view being dragged
         * @param top   Attempted motion along the Y axis
         * @param dy    Proposed change in position for top
         * @return The new clamped position for top
         */
        @Override
        public final int clampViewPositionVertical(View child, int top, int dy) {

            // Recorded so onViewReleased can tell a tap from a drag and know its direction.
            lastDragDy = dy;

            // Keeps top within expandedTop..collapsedTop. E.g. with 400..850, 300 becomes 400 and
            // 900 becomes 850.
            int diff = top - expandedTop;

            if (diff < 0) {
                return expandedTop;
            }

            diff = top - collapsedTop;

            if (diff > 0) {
                return collapsedTop;
            }

            return top;
        }

        /**
         * Return the magnitude of a draggable child view's vertical range of motion in pixels.
         * This method should return 0 for views that cannot move vertically.
         *
         * @param child Child view to check
         * @return range of vertical motion in pixels
         */
        @Override
        public final int getViewVerticalDragRange(View child) {

            return ((ViewGroup) child.getParent()).getMeasuredHeight() - child.getMeasuredHeight();
        }

        /**
         * Called when the user's input indicates that they want to capture the given child view with
         * the pointer indicated by pointerId. The callback should return true if the user is
         * permitted to drag the given view with the indicated pointer.
         *
         * @param child       Child the user is attempting to capture
         * @param pointerId   ID of the pointer attempting the capture
         * @return true if capture should be allowed, false otherwise
         */
        @Override
        public final boolean tryCaptureView(View child, int pointerId) {

            // Only the first pointer may capture the panel.
            if (pointerId > 0) {
                return false;
            }

            lastDragDy = 0;

            float pointerX = lastMotionEvent.getX(pointerId);
            float pointerY = lastMotionEvent.getY(pointerId);

            // dragView bounds are relative to its parent, so this test holds when that parent is
            // the panel. Touches exactly on an edge are rejected.
            if (pointerX > child.getLeft() + dragView.getLeft()
                    && pointerX < child.getLeft() + dragView.getRight()
                    && pointerY > child.getTop() + dragView.getTop()
                    && pointerY < child.getTop() + dragView.getBottom()) {
                // The overlay is shown as soon as a drag starts.
                mainContentOverlay.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }
    }

}
