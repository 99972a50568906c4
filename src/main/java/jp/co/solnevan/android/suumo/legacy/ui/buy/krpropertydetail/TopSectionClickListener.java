/*
 * Reports a click in the top section to the listener the section holds at click time. Type 0 means
 * the preset appeal inquiry, 1 means reservation, and any other value means a visit.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.view.View;

public final class TopSectionClickListener implements View.OnClickListener {
    public final KrPropertyDetailTopSection section;
    public final int type;

    public TopSectionClickListener(KrPropertyDetailTopSection section, int type) {
        this.type = type;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The listener is read from the section on each click rather than captured, so a
                // listener set after construction is still used. While it is null, the click does
                // nothing.
                KrPropertyDetailTopSection.ActionListener listener = section.listener;
                if (listener != null) {
                    listener.onPresetAppealInquiryClicked();
                }
                return;
            case 1:
                listener = section.listener;
                if (listener != null) {
                    listener.onReservationButtonClicked();
                }
                return;
            default:
                listener = section.listener;
                if (listener != null) {
                    listener.onVisitButtonClicked();
                }
        }
    }
}
