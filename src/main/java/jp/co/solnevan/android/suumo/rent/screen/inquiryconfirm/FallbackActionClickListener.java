/*
 * Turns a click on a view into a call to invoke on the RentInquiryConfirmEventCallback given at
 * construction. The clicked view is never consulted.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

import android.view.View;

public final class FallbackActionClickListener implements View.OnClickListener {
    public final int variant;
    public final RentInquiryConfirmEventCallback callback;

    public FallbackActionClickListener(RentInquiryConfirmEventCallback rentInquiryConfirmEventCallback, int variant) {
        this.variant = variant;
        this.callback = rentInquiryConfirmEventCallback;
    }

    @Override
    public final void onClick(View view) {
        RentInquiryConfirmEventCallback rentInquiryConfirmEventCallback = this.callback;
        // Variant 0 and every other value run the same invoke call, so the int stored at
        // construction does not change what a click does.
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
