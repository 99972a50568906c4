/*
 * ViewPager meant to sit inside another ViewPager. The first time it sees a touch to intercept, it
 * walks up the view tree once to find the nearest ancestor ViewPager. After that it asks that
 * parent not to intercept on each ACTION_DOWN and on each page-scroll callback, so horizontal
 * swipes move this pager rather than the outer one. setOff turns this off for good by marking the
 * search done and clearing the parent.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 入れ子になるViewPagerで、親のViewPagerにタッチ操作を奪われないようにするクラスです。
 */
public class NestedViewPager extends ViewPager {

    public ViewPager parentPager;
    /**
     * Ensures the ancestor search runs at most once. It is set by the first intercept call or by
     * setOff.
     */
    public boolean initialized = false;

    public NestedViewPager(Context context) {
        this(context, null);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ページのスクロール中は親のViewPagerにタッチイベントを横取りさせない。
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (parentPager != null) {
            // Parents are asked again during each scroll step, since the request lasts only for
            // the current gesture.
            this.parentPager.requestDisallowInterceptTouchEvent(true);
        }

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {

        if (!this.initialized) {

            // 最初のタッチ時に祖先のViewPagerを探索する
            View child = this;
            // The walk ends at the first ViewPager ancestor, or when the parent is no longer a
            // View, for example at the view root. If no pager is found, parentPager stays null and
            // nothing is blocked.
            while (child != null && (child.getParent() instanceof View)) {
                View parent = (View) child.getParent();

                if (parent instanceof ViewPager) {
                    this.parentPager = (ViewPager) parent;
                    break;
                }

                child = parent;
            }

            this.initialized = true;
        }


        if (parentPager != null) {

            // ACTION_DOWN starts each gesture, so requesting here keeps the parent from taking
            // over the rest of that gesture.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.parentPager.requestDisallowInterceptTouchEvent(true);
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * 親のViewPagerへの干渉を無効化したいときに利用する
     */
    public void setOff() {
        // Marking the search done before clearing the parent keeps a later touch from finding the
        // parent again.
        this.initialized = true;
        this.parentPager = null;
    }
}
