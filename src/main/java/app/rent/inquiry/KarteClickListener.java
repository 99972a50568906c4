/*
 * Click handler for RentKarteView that forwards the press to the view's ActionListener. Kind 0
 * calls onCancelClick and any other kind calls onSubmitClick.
 */
package app.rent.inquiry;

import android.view.View;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentKarteView;

public final class KarteClickListener implements View.OnClickListener {
    public final int kind;
    public final RentKarteView view;

    public KarteClickListener(RentKarteView rentKarteView, int kind) {
        // 0 means cancel; every other value means submit.
        this.kind = kind;
        this.view = rentKarteView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RentKarteView rentKarteView = this.view;
        switch (this.kind) {
            case 0:
                int i = RentKarteView.DEFAULT_INDEX;
                // The listener is fetched at click time and may be null. With none set, the click
                // does nothing.
                RentKarteView.ActionListener listener = rentKarteView.getListener();
                if (listener != null) {
                    listener.onCancelClick();
                    return;
                }
                return;
            default:
                int i2 = RentKarteView.DEFAULT_INDEX;
                RentKarteView.ActionListener listener2 = rentKarteView.getListener();
                if (listener2 != null) {
                    listener2.onSubmitClick();
                    return;
                }
                return;
        }
    }
}
