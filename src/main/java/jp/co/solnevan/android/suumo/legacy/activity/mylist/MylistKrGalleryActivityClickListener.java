/*
 * Click handler for the KR gallery screen whose behaviour is set by an int chosen when it is
 * built, so one class serves both the close control and the handle that opens and shuts the spec
 * view.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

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
                View specView = mylistKrGalleryActivity.getBinding().specView;
                // isShown() is true only while the view and every ancestor are visible and
                // attached, so a spec view under a hidden parent is made VISIBLE here, not GONE.
                // The arrow is chosen after this change, and the casts below need the tapped view
                // to be a ViewGroup whose child 0 is a TextView.
                specView.setVisibility(specView.isShown() ? View.GONE : View.VISIBLE);
                // the handle's word says what its next tap does
                ((TextView) ((ViewGroup) view).getChildAt(0)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        specView.getVisibility() == View.VISIBLE ? R.drawable.ic_kr_normal_14_px_arrow_up_blue : R.drawable.ic_kr_normal_14_px_arrow_down_blue, 0);
                return;
            }
        }
    }
}
