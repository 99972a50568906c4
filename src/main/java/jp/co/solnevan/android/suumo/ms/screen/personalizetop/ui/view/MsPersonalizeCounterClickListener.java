/*
 * Routes a click on a counter cassette to the view model of the held counter view, with
 * cassetteIndex choosing which cassette type onCassetteClicked receives.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view;

import android.view.View;

/**
 * カウンター誘導カセットのクリックリスナー
 */
public final class MsPersonalizeCounterClickListener implements View.OnClickListener {

    public final MsPersonalizeCounterView counterView;
    /**
     * Only 0 is special: 0 reports the MS cassette, and every other value, negative ones included,
     * reports MOVING.
     */
    public final int cassetteIndex;

    public MsPersonalizeCounterClickListener(
            MsPersonalizeCounterView counterView,
            int cassetteIndex
    ) {
        this.cassetteIndex = cassetteIndex;
        this.counterView = counterView;
    }

    @Override
    public final void onClick(View view) {
        switch (cassetteIndex) {
            case 0:
                int unused = MsPersonalizeCounterView.defaultValue;
                counterView.getViewModel().onCassetteClicked(MsPersonalizeCounterView.CassetteType.MS);
                return;
            default:
                int unused3 = MsPersonalizeCounterView.defaultValue;
                counterView.getViewModel().onCassetteClicked(MsPersonalizeCounterView.CassetteType.MOVING);
                return;
        }
    }
}
