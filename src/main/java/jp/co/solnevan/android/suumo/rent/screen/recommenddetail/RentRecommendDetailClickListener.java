/*
 * Maps a numeric id, fixed when the listener is built, to one action on the recommend-detail
 * screen. Id 0 closes the activity, and 2 marks the item checked and posts a favourite-added
 * event. Every other id, including negatives and values above 2, toggles the checked state through
 * the view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.util.Event;

import kotlin.Unit;

public final class RentRecommendDetailClickListener implements View.OnClickListener {
    public final int id;
    public final RentRecommendDetailActivity activity;

    public RentRecommendDetailClickListener(RentRecommendDetailActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0: {
                this.activity.finish();
                break;
            }
            case 1: {
                this.activity.getViewModel().toggleChecked();
                break;
            }
            case 2: {
                RentRecommendDetailViewModel viewModel = this.activity.getViewModel();
                // Forced to true rather than toggled, so clicking again keeps the item checked and
                // posts another event.
                viewModel.getCheckedState().setValue(Boolean.TRUE);
                viewModel.getFavoriteAddedEvent().setValue(new Event<>(Unit.INSTANCE));
                break;
            }
            default: {
                this.activity.getViewModel().toggleChecked();
                break;
            }
        }
    }
}
