/*
 * Handles clicks on the map tutorial contents; the int type fixed at construction is the only
 * switch, and the listener keeps no other state.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListMapTutorialActionListener;

/**
 * Type 0 closes the tutorial through the binding callback. Any other type sends a beacon for
 * MsPropertyListActivity through the activity's view model.
 */
public final class ContentsBindingClickListener implements View.OnClickListener {

    public final int type;

    public final MsPropertyListMapTutorialActionListener bindingCallback;

    public ContentsBindingClickListener(MsPropertyListMapTutorialActionListener bindingCallback, int type) {
        this.type = type;
        this.bindingCallback = bindingCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                bindingCallback.onTutorialClosed();
                return;
            default:
                // This path goes through the callback to its activity, then to that activity's
                // viewModel and its BkRepository, on every click. All of these must be non-null by
                // the time a click arrives, or the chain throws.
                bindingCallback.getActivity().viewModel.getBkRepository().trackPvBeacon(new BeaconData(MsPropertyListActivity.class));
                return;
        }
    }
}
