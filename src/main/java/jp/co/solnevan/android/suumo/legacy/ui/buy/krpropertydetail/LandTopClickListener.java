/*
 * Maps a click to one of three land top section listener callbacks, chosen by the type fixed at
 * construction.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.view.View;

public final class LandTopClickListener implements View.OnClickListener {
    public final KrPropertyDetailLandTopSection.ActionListener listener;
    public final int type;

    public LandTopClickListener( KrPropertyDetailLandTopSection.ActionListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 requests the preset appeal inquiry and type 1 the inquiry. Any other value, such
        // as 2 or -1, requests a reservation, so exactly one callback runs per click.
        switch (type) {
            case 0:
                int defaultIndex = KrPropertyDetailLandTopSection.DEFAULT_INDEX;
                listener.onPresetAppealInquiryClick();
                break;
            case 1:
                defaultIndex = KrPropertyDetailLandTopSection.DEFAULT_INDEX;
                listener.onInquiryClick();
                break;
            default:
                defaultIndex = KrPropertyDetailLandTopSection.DEFAULT_INDEX;
                listener.onReservationClick();
        }
    }
}
