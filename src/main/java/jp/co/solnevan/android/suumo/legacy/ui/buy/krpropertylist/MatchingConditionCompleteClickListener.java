/*
 * Handles the two buttons of a matching condition complete view at a given list index. Type 0
 * reports the complete button together with the index. Any other type collapses the view with a
 * short height animation, and CompleteCloseAnimatorListener handles the end of that animation.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class MatchingConditionCompleteClickListener implements View.OnClickListener {
    public final BuyPropertyListMatchingConditionCompleteView view;
    public final int index;
    public final int type;

    public MatchingConditionCompleteClickListener(BuyPropertyListMatchingConditionCompleteView view, int index, int type) {
        this.type = type;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (type) {
            case 0:
                // Read at click time; when the view has no listener, nothing is reported.
                BuyPropertyListMatchingConditionCompleteView.ActionListener listener = view.listener;
                if (listener != null) {
                    listener.onCompleteButtonClick(index);
                }
                return;
            default:
                // 表示中の高さから0まで縮めて閉じる
                ValueAnimator va = ValueAnimator.ofInt(view.getBinding().rootLayout.getMeasuredHeight(), 0);
                // Each frame writes the animated height into the view's own layout params and
                // applies them again. For a measured height of 120, the values run down to 0
                // within the 50 ms set below.
                va.addUpdateListener(animation -> {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                });

                va.setDuration(50);
                va.addListener(new CompleteCloseAnimatorListener(view, index));
                va.start();
        }
    }
}
