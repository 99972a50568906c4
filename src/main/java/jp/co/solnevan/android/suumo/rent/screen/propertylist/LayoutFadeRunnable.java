package jp.co.solnevan.android.suumo.rent.screen.propertylist;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Action 0 starts a fade and queues action 1. Any other value hides the layout at once.
 */
public final class LayoutFadeRunnable implements Runnable {
    public final int action;
    public final LinearLayout layout;

    public LayoutFadeRunnable(int action, LinearLayout linearLayout) {
        this.action = action;
        this.layout = linearLayout;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Fade out, then hide the layout once the animation ends.
                int i = RentPropertyListActivity.DEFAULT_ROOT_ID;
                // The 250 ms fade ends at alpha 0. The end action then runs a new runnable with
                // action 1 on the same layout.
                this.layout.animate().alpha(0.0f).setDuration(250).withEndAction(new LayoutFadeRunnable(1, this.layout));
                return;
            default:
                int i2 = RentPropertyListActivity.DEFAULT_ROOT_ID;
                // GONE, so the layout stops taking up space as well as being hidden.
                this.layout.setVisibility(View.GONE);
                return;
        }
    }
}
