/*
 * Expands or collapses one of the confirm screen's two property sections when its header is
 * tapped. Case 0 toggles the top property layout and every other actionId toggles the bottom one.
 * The current visibility decides the direction: visible goes to GONE with a down arrow, anything
 * else goes to VISIBLE with an up arrow. The layout is not stored here but fetched from the
 * activity on every click.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm;

import android.view.View;
import android.widget.TextView;

/**
 * トップ&ボトムの折りたたみセクション展開/閉じるリスナー
 */
public final class ConfirmSectionToggleClickListener implements View.OnClickListener {

    /**
     * Source of both property layouts; each click looks them up through it.
     */
    public final RalvoVelConfirmActivity activity;
    public final TextView arrowView;
    public final int actionId;

    // actionId 0 = top property layout, 1 = bottom property layout
    public ConfirmSectionToggleClickListener(RalvoVelConfirmActivity activity, TextView arrowView, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View v) {
        // Any non-zero value selects the bottom branch, so an actionId of 5 toggles the bottom
        // layout just like 1.
        switch (this.actionId) {
            case 0: {
                // top property info toggle
                TextView arrow = this.arrowView;
                RalvoVelConfirmActivity act = this.activity;
                int requestCode = RalvoVelConfirmActivity.UNSET;
                // The layout is fetched from the activity at click time, so the toggle acts on
                // whatever view the getter returns then, not on one captured at construction.
                if (act.getPropertyLayout().getVisibility() == View.VISIBLE) {
                    arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, jp.co.solnevan.android.suumo.R.drawable.icon_arrow_blue_down, 0);
                    act.getPropertyLayout().setVisibility(View.GONE);
                } else {
                    arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, jp.co.solnevan.android.suumo.R.drawable.icon_arrow_blue_up, 0);
                    act.getPropertyLayout().setVisibility(View.VISIBLE);
                }
                break;
            }
            default: { // case 1
                // bottom property info toggle
                TextView arrow = this.arrowView;
                RalvoVelConfirmActivity act = this.activity;
                int requestCode = RalvoVelConfirmActivity.UNSET;
                // An INVISIBLE layout counts as not visible here and is expanded on the next tap.
                if (act.getBottomPropertyLayout().getVisibility() == View.VISIBLE) {
                    arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, jp.co.solnevan.android.suumo.R.drawable.icon_arrow_blue_down, 0);
                    act.getBottomPropertyLayout().setVisibility(View.GONE);
                } else {
                    arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, jp.co.solnevan.android.suumo.R.drawable.icon_arrow_blue_up, 0);
                    act.getBottomPropertyLayout().setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
