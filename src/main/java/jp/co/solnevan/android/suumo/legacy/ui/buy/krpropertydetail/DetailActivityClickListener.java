/*
 * Routes a click on a property detail view to the held activity so that it opens the map. The type
 * fixed at construction does not change the result, because both branches call openMap.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity;

public final class DetailActivityClickListener implements View.OnClickListener {
    public final KrPropertyDetailActivity activity;
    public final int type;

    public DetailActivityClickListener(KrPropertyDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.openMap();
                break;
            default:
                activity.openMap();
                break;
        }
    }
}
