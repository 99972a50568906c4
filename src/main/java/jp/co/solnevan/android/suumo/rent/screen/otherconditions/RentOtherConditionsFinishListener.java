/*
 * Click listener that closes the other-conditions activity by calling finish on it, whichever view
 * was clicked.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions;

import android.view.View;

public final class RentOtherConditionsFinishListener implements View.OnClickListener {
    public final RentOtherConditionsActivity activity;

    public RentOtherConditionsFinishListener(RentOtherConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = RentOtherConditionsActivity.requestCode;
        activity.finish();
    }
}
