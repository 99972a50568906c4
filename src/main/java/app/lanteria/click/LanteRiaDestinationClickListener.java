/*
 * Forwards a click on the commute destination view to one of four ActionListener callbacks, chosen
 * by the action code fixed at construction, so one listener class can serve several buttons.
 */
package app.lanteria.click;

import android.view.View;

import jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view.LanteRiaTimeDestinationView;

public final class LanteRiaDestinationClickListener implements View.OnClickListener {
    public final int action;
    public final LanteRiaTimeDestinationView.ActionListener listener;

    /**
     * Action codes map as follows: 0 goes to the third button, 1 to back, 2 to the first button,
     * and every other value to the second button. listener must be non-null, because onClick calls
     * it without a check.
     */
    public LanteRiaDestinationClickListener(LanteRiaTimeDestinationView.ActionListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        LanteRiaTimeDestinationView.ActionListener listener = this.listener;
        switch (this.action) {
            case 0: {
                int defaultFlag = LanteRiaTimeDestinationView.DEFAULT_FLAG;
                listener.onThirdButtonClick();
                break;
            }
            case 1: {
                int defaultFlag = LanteRiaTimeDestinationView.DEFAULT_FLAG;
                listener.onBackPressed();
                break;
            }
            case 2: {
                int defaultFlag = LanteRiaTimeDestinationView.DEFAULT_FLAG;
                listener.onFirstButtonClick();
                break;
            }
            default: {
                int defaultFlag = LanteRiaTimeDestinationView.DEFAULT_FLAG;
                listener.onSecondButtonClick();
                break;
            }
        }
    }
}
