/*
 * Forwards a click on the commute condition destination view to one of four ActionListener
 * callbacks, chosen by the action code fixed at construction.
 */
package app.melmenia.click;

import android.view.View;

import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view.MelmeNiaConditionDestinationView;

public final class CommuteDestinationClickListener implements View.OnClickListener {
    public final int action;
    public final MelmeNiaConditionDestinationView.ActionListener listener;

    /**
     * Action codes map as follows: 0 clears the input, 1 confirms, 2 adds a station, and any other
     * value removes one. listener must be non-null, because onClick calls it without a check.
     */
    public CommuteDestinationClickListener(MelmeNiaConditionDestinationView.ActionListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        MelmeNiaConditionDestinationView.ActionListener listener = this.listener;
        switch (this.action) {
            case 0: {
                int defaultState = MelmeNiaConditionDestinationView.DEFAULT_STATE;
                listener.onInputCleared();
                break;
            }
            case 1: {
                int defaultState = MelmeNiaConditionDestinationView.DEFAULT_STATE;
                listener.onConfirmClicked();
                break;
            }
            case 2: {
                int defaultState = MelmeNiaConditionDestinationView.DEFAULT_STATE;
                listener.onStationAddClicked();
                break;
            }
            default: {
                int defaultState = MelmeNiaConditionDestinationView.DEFAULT_STATE;
                listener.onStationRemoveClicked();
                break;
            }
        }
    }
}
