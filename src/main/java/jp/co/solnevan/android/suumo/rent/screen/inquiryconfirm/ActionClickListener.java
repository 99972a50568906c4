/*
 * Forwards a view click to a stored RentInquiryConfirmEventCallback. onClick reads the callback
 * and calls its invoke method, and every value of variant, 0 or any other, reaches that same call.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int variant;
    public final RentInquiryConfirmEventCallback callback;

    public ActionClickListener(RentInquiryConfirmEventCallback rentInquiryConfirmEventCallback, int variant) {
        this.variant = variant;
        this.callback = rentInquiryConfirmEventCallback;
    }

    @Override
    public final void onClick(View view) {
        RentInquiryConfirmEventCallback rentInquiryConfirmEventCallback = this.callback;
        // The clicked view is ignored. A listener built with variant 5 takes the default branch
        // and behaves exactly like one built with 0.
        switch (variant) {
            case 0: {
                int i = RentInquiryConfirmActivity.INIT_MARKER;
                rentInquiryConfirmEventCallback.invoke();
                return;
            }
            default: {
                int i = RentInquiryConfirmActivity.INIT_MARKER;
                rentInquiryConfirmEventCallback.invoke();
                return;
            }
        }
    }
}
