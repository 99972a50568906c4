/*
 * Routes a click to the holder's ActionListener, calling onPhotoAreaClick for clickType 0 and
 * onPropertyDetailClick otherwise.
 */
package jp.co.solnevan.android.suumo.rent.ui;

import android.view.View;

public final class RentJukoCassetteClickListener implements View.OnClickListener {
    public final RentJukoCassetteViewHolder.ActionListener listener;
    public final int clickType;

    public RentJukoCassetteClickListener(RentJukoCassetteViewHolder.ActionListener listener, int clickType) {
        this.clickType = clickType;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                listener.onPhotoAreaClick();
                break;
            // Any clickType other than 0, negative values included, ends here.
            default:
                listener.onPropertyDetailClick();
                break;
        }
    }
}
