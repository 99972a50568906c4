package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import android.view.View;

/**
 * action 0 closes the gallery. Any other value toggles the spec view.
 */
public final class MylistKrGalleryActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MylistKrGalleryActivity activity;

    public MylistKrGalleryActivityClickListener(MylistKrGalleryActivity mylistKrGalleryActivity, int i) {
        this.action = i;
        this.activity = mylistKrGalleryActivity;
    }

    @Override
    public final void onClick(View view) {
        MylistKrGalleryActivity mylistKrGalleryActivity = this.activity;
        switch (this.action) {
            case 0:
                mylistKrGalleryActivity.finish();
                return;
            default: {
                // isShown is also false while an ancestor is hidden, so the toggle then makes the
                // view visible.
                View specView = mylistKrGalleryActivity.getBinding().specView;
                specView.setVisibility(specView.isShown() ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
