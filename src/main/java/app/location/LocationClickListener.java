/*
 * Click handler for MsLocationActivity. Kind 0 finishes the activity, and any other kind opens the
 * map screen that MsDetailUtil.createPropertyMapIntent builds from the activity's detailResponse.
 */
package app.location;

import android.view.View;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.MsLocationActivity;
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil;

public final class LocationClickListener implements View.OnClickListener {
    public final int kind;
    public final MsLocationActivity activity;

    public LocationClickListener(MsLocationActivity msLocationActivity, int i) {
        this.kind = i;
        this.activity = msLocationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MsLocationActivity msLocationActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MsLocationActivity.DEFAULT_VALUE;
                msLocationActivity.finish();
                return;
            default:
                // detailResponse is read at click time, so the intent uses whatever the activity
                // holds at that moment.
                msLocationActivity.startActivity(MsDetailUtil.createPropertyMapIntent(msLocationActivity, msLocationActivity.detailResponse));
                return;
        }
    }
}
