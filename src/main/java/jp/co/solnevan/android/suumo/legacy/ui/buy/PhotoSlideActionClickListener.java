/*
 * Forwards a click to a photo-slide ActionListener by action type. Types 0 and 1 both call
 * onInquiryClick, and any other value calls onReservationClick. The listener is not checked for
 * null, so a null listener throws on click.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.view.View;

public final class PhotoSlideActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final BuyPhotoSlideActionView.ActionListener listener;

    public PhotoSlideActionClickListener(
        BuyPhotoSlideActionView.ActionListener listener
    , int actionType) {

        this.actionType = actionType;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {

        BuyPhotoSlideActionView.ActionListener listener = this.listener;

        switch (this.actionType) {
        case 0:
            listener.onInquiryClick();
            return;

        case 1:
            listener.onInquiryClick();
            return;

        default:
            listener.onReservationClick();
        }
    }
}
