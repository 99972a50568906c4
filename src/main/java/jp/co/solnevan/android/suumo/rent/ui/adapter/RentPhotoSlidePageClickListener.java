/*
 * Forwards clicks on a photo slide page to the action listener of the adapter's slideView:
 * clickType 0 calls onMovieClicked, 1 calls onLoupeClicked, and anything else calls
 * onActionClicked.
 */
package jp.co.solnevan.android.suumo.rent.ui.adapter;

import android.view.View;

import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView;

public final class RentPhotoSlidePageClickListener implements View.OnClickListener {
    public final RentPhotoSlidePagerAdapter adapter;
    public final int clickType;

    public RentPhotoSlidePageClickListener(RentPhotoSlidePagerAdapter adapter, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                // slideView and its listener are read at click time, and if either is null the
                // click does nothing.
                RentPhotoSlideView slideView = adapter.slideView;
                if (slideView != null && slideView.actionListener != null) slideView.actionListener.onMovieClicked();
                break;
            }
            case 1: {
                RentPhotoSlideView slideView = adapter.slideView;
                if (slideView != null && slideView.actionListener != null) slideView.actionListener.onLoupeClicked();
                break;
            }
            // Covers every clickType other than 0 and 1.
            default: {
                RentPhotoSlideView slideView = adapter.slideView;
                if (slideView != null && slideView.actionListener != null) slideView.actionListener.onActionClicked();
                break;
            }
        }
    }
}
