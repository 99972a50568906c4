/*
 * Forwards any click on its view to the activity's scheduleReload. It ignores which view was
 * clicked and holds no state besides the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival;

import android.view.View;

public final class NewArrivalClickListener implements View.OnClickListener {
    public final NewArrivalActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.scheduleReload();
    }

    public NewArrivalClickListener(NewArrivalActivity newArrivalActivity) {
        this.activity = newArrivalActivity;
    }
}
