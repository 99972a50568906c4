/*
 * A Runnable for BuyInquiryInputActivity whose action depends on kind. Kind 0 reaches the activity
 * through a scroll gesture listener, then hides the soft keyboard and any mail suggestion popup
 * that is showing. Any other value scrolls the activity's scroll view to the top.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

public final class InputScrollRunnable implements Runnable {
    public final int kind;
    // The target's type depends on kind
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BuyInquiryInputActivity buyInquiryInputActivity = ((BuyInquiryInputActivity.ScrollGestureListener) this.target).getActivity();
                ((InputMethodManager) buyInquiryInputActivity.getSystemService("input_method")).hideSoftInputFromWindow(buyInquiryInputActivity.scrollView.getWindowToken(), 2);
                PopupWindow popupWindow = buyInquiryInputActivity.formView.mailSuggestPopup;
                // The popup may be null or already hidden, so it is dismissed only when it is
                // showing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            default:
                ((BuyInquiryInputActivity) this.target).scrollView.fullScroll(33);
                return;
        }
    }

    public InputScrollRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
