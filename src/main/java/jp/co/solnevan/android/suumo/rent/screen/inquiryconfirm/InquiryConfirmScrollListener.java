/*
 * Relays scroll changes from a DetectableScrollView to RentInquiryConfirmActivity. Each
 * onScrollChanged call triggers onContentScrolled on the stored activity.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView;

public final class InquiryConfirmScrollListener implements DetectableScrollView.OnScrollChangedListener {
    public final RentInquiryConfirmActivity activity;

    public InquiryConfirmScrollListener(RentInquiryConfirmActivity rentInquiryConfirmActivity) {
        this.activity = rentInquiryConfirmActivity;
    }

    @Override // jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView.OnScrollChangedListener
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        RentInquiryConfirmActivity rentInquiryConfirmActivity = this.activity;
        int i5 = RentInquiryConfirmActivity.INIT_MARKER;
        // The four scroll coordinates are dropped, so onContentScrolled gets no position data from
        // this listener.
        rentInquiryConfirmActivity.onContentScrolled();
    }
}
