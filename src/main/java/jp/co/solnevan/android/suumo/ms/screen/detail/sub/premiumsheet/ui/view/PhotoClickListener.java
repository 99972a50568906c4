/*
 * Forwards a photo tap on the premium sheet to the sheet's listener, passing the photo bound at
 * construction.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view;

import android.view.View;

public final class PhotoClickListener implements View.OnClickListener {
    public final int kind;

    public final MsPremiumSheetView view;
    public final MsPremiumSheetView.Photo photo;

    public PhotoClickListener(MsPremiumSheetView view, MsPremiumSheetView.Photo photo, int kind) {
        this.kind = kind;
        this.view = view;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The listener is read from the view on each click, so one set later is still
                // used; when it is null, the tap is dropped.
                MsPremiumSheetView.PremiumSheetListener listener = view.premiumSheetListener;
                if (listener != null) {
                    listener.onPhotoClick(photo);
                }
                break;
            // Other kind values take the same path as 0.
            default:
                MsPremiumSheetView.PremiumSheetListener listener2 = view.premiumSheetListener;
                if (listener2 != null) {
                    listener2.onPhotoClick(photo);
                }
                break;
        }
    }
}
