/*
 * Routes a click on the price list photo slide's buttons to the view's static page-turn helpers.
 * Kind 0 goes to the previous page and any other kind goes to the next one. The clicked view
 * itself is ignored.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import android.view.View;

public final class PriceListPhotoSlideClickListener implements View.OnClickListener {
    public final int kind;
    public final MsPriceListPhotoSlideView view;

    public PriceListPhotoSlideClickListener(MsPriceListPhotoSlideView msPriceListPhotoSlideView, int kind) {
        this.kind = kind;
        this.view = msPriceListPhotoSlideView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MsPriceListPhotoSlideView.goToPreviousPage(this.view);
                return;
            default:
                MsPriceListPhotoSlideView.goToNextPage(this.view);
                return;
        }
    }
}
