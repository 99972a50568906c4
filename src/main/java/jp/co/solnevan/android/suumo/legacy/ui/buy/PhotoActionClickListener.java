/*
 * Forwards a click to the photo-action parent view, and the action type chosen at construction
 * picks the callback. Type 0 reports a reservation click, type 1 a dismissed balloon, and any
 * other value a recommendation click. A null parent turns every click into a no-op.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.view.View;

public final class PhotoActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final KrPhotoActionItemFragment.ParentView parent;

    public PhotoActionClickListener(KrPhotoActionItemFragment.ParentView parent, int actionType) {
        this.actionType = actionType;
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {

        case 0:
            KrPhotoActionItemFragment.ParentView parentView = this.parent;
            if (parentView != null) {
                parentView.onReservationClicked();
            }
            return;

        case 1:
            parentView = this.parent;
            if (parentView != null) {
                parentView.onBalloonDismissed();
            }
            return;

        default:
            parentView = this.parent;
            if (parentView != null) {
                parentView.onRecommendClicked();
            }
        }
    }
}
