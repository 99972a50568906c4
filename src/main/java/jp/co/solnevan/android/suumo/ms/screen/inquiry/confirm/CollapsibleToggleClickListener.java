/*
 * Expands or collapses one section on each click, with the content layout's visibility as the only
 * state. A visible layout is hidden and its arrow shows the down icon; any other layout is shown
 * and its arrow shows the up icon. No flag is kept, so the arrow matches the section only if both
 * start out matching.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 折りたたみセクションのトグルリスナー
 */
public final class CollapsibleToggleClickListener implements View.OnClickListener {

    /**
     * Section body whose visibility is read and flipped on each click; the listener holds it for
     * its whole lifetime.
     */
    public final LinearLayout contentLayout;
    public final TextView arrowView;
    public final int actionId;

    public CollapsibleToggleClickListener(LinearLayout contentLayout, TextView arrowView, int actionId) {
        this.actionId = actionId;
        this.contentLayout = contentLayout;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View v) {
        // Case 0 and every other value run identical steps, so actionId does not change the
        // outcome.
        switch (this.actionId) {
            case 0: {
                TextView arrow = this.arrowView;
                LinearLayout view = this.contentLayout;
                int requestCode = RalvoVelConfirmActivity.UNSET;
                // A layout that is INVISIBLE also fails this test and gets expanded; hiding uses
                // GONE so the collapsed body frees its layout space.
                if (view.getVisibility() == View.VISIBLE) {
                    // Only the end (right) drawable slot is set; passing 0 for the other three
                    // slots leaves them empty.
                    arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, jp.co.solnevan.android.suumo.R.drawable.icon_arrow_blue_down, 0);
                    view.setVisibility(View.GONE);
                } else {
                    arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, jp.co.solnevan.android.suumo.R.drawable.icon_arrow_blue_up, 0);
                    view.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: { // case 1
                TextView arrow = this.arrowView;
                LinearLayout view = this.contentLayout;
                int requestCode = RalvoVelConfirmActivity.UNSET;
                if (view.getVisibility() == View.VISIBLE) {
                    arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, jp.co.solnevan.android.suumo.R.drawable.icon_arrow_blue_down, 0);
                    view.setVisibility(View.GONE);
                } else {
                    arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, jp.co.solnevan.android.suumo.R.drawable.icon_arrow_blue_up, 0);
                    view.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
