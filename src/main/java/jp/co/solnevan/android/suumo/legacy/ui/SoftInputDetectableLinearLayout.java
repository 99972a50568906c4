package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import calvizo.core.util.DisplayUtil;

/**
 * LinearLayout represents keyboard status.
 * when keyboard comes up, calls {@link OnSoftInputVisibleListener#onSoftInputVisibilityChanged(boolean)}
 */
public class SoftInputDetectableLinearLayout extends LinearLayout {

    /**
     * Read once in the constructor and kept from then on.
     */
    public final int screenHeight;

    public final int keyboardThreshold;

    public OnSoftInputVisibleListener softInputListener;

    public SoftInputDetectableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        keyboardThreshold = DisplayUtil.dpToPx(200, context);
        screenHeight = DisplayUtil.getDisplay(context).getHeight();
    }

    /**
     * the keyboard is regarded as shown when the measured height is
     * smaller than the screen height by more than the threshold.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Uses the offered height, not the measured result. The listener fires on every measure
        // pass, often with an unchanged value. E.g. screen 1920, spec 1100, threshold 600 px: 820
        // > 600, so visible.
        int detailHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        if (softInputListener != null) {

            softInputListener.onSoftInputVisibilityChanged((screenHeight - detailHeight) > keyboardThreshold);
        }

        // invoke super last.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * set listener for soft-keyboard state.
     *
     * @param softInputListener listener to notify
     */
    public void setOnSoftInputVisible(OnSoftInputVisibleListener softInputListener) {

        this.softInputListener = softInputListener;
    }


    public static interface OnSoftInputVisibleListener {

        /**
         * callback when keyboard state is measured.
         *
         * @param visible visible for show, otherwise for hide.
         */
        void onSoftInputVisibilityChanged(boolean visible);

    }
}
