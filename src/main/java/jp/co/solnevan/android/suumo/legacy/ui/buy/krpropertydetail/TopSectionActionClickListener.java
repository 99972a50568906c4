/*
 * Sends a click in the top section to its listener. Type 0 reports a catch copy click, and any
 * other type reports a revisit appeal click.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.view.View;

public final class TopSectionActionClickListener implements View.OnClickListener {
    public final KrPropertyDetailTopSection.ActionListener listener;
    public final int type;

    public TopSectionActionClickListener(KrPropertyDetailTopSection.ActionListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Exactly one of the two callbacks runs per click, and every type value other than 0
        // reaches the revisit appeal callback.
        switch (type) {
            case 0:
                int initialIndex = KrPropertyDetailTopSection.initialIndex;
                listener.onCatchCopyClicked();
                return;
            default:
                initialIndex = KrPropertyDetailTopSection.initialIndex;
                listener.onRevisitAppealClicked();
        }
    }
}
