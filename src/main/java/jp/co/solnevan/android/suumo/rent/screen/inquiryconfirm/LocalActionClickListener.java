/*
 * Holds a RentInquiryConfirmEventCallback and an int variant. On each click on the view it is
 * attached to, it calls the callback's invoke method once.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

import android.view.View;

public final class LocalActionClickListener implements View.OnClickListener {
    public final int variant;
    public final RentInquiryConfirmEventCallback callback;

    public LocalActionClickListener(RentInquiryConfirmEventCallback rentInquiryConfirmEventCallback, int variant) {
        this.variant = variant;
        this.callback = rentInquiryConfirmEventCallback;
    }

    @Override
    public final void onClick(View view) {
        RentInquiryConfirmEventCallback rentInquiryConfirmEventCallback = this.callback;
        // Either branch of this switch reaches the same invoke call, so any variant, 0 or
        // otherwise, gives identical behaviour. The clicked view is unused.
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
