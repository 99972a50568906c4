/*
 * Relays a tap on a photo in a columns view to that view's photo-click callback, passing the photo
 * this listener was built with. Either kind follows the same path. A tap does nothing while the
 * view has no callback.
 */
package app.detail.sub;

import android.view.View;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView;

public final class PhotoClickListener implements View.OnClickListener {
    public final int kind;
    public final MsColumnsView.Photo photo;
    public final MsColumnsView view;

    public PhotoClickListener(MsColumnsView msColumnsView, MsColumnsView.Photo photo, int i) {
        this.kind = i;
        this.view = msColumnsView;
        // The photo is fixed at construction, so each photo tile needs its own listener.
        this.photo = photo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Read at tap time, so a callback replaced later is still the one called.
                MsColumnsView.OnPhotoClickListener onPhotoClickListener = this.view.photoClickListener;
                if (onPhotoClickListener != null) {
                    onPhotoClickListener.onPhotoClick(this.photo);
                    return;
                }
                return;
            default:
                MsColumnsView.OnPhotoClickListener onPhotoClickListener2 = this.view.photoClickListener;
                if (onPhotoClickListener2 != null) {
                    onPhotoClickListener2.onPhotoClick(this.photo);
                    return;
                }
                return;
        }
    }
}
