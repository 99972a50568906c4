/*
 * Wraps a RentInquiryConfirmActivity as a Runnable, so that run, whenever it is executed, calls
 * runDeferredUpdate on that activity. The activity reference is held for as long as this object
 * lives.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

public final class ActivityRunnable implements Runnable {
    public final RentInquiryConfirmActivity activity;

    public ActivityRunnable(RentInquiryConfirmActivity rentInquiryConfirmActivity) {
        this.activity = rentInquiryConfirmActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RentInquiryConfirmActivity rentInquiryConfirmActivity = this.activity;
        int i = RentInquiryConfirmActivity.INIT_MARKER;
        rentInquiryConfirmActivity.runDeferredUpdate();
    }
}
