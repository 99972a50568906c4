/*
 * Sends a click on a personalize counter cassette to the view model's openCassetteLink, picking
 * the cassette kind from the integer type fixed at construction. MS and BUILD clicks pass the
 * beacon data that the view builds. MOVING and every other value pass a new BeaconData keyed only
 * by the hosting activity's class.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;

/**
 * カセットViewがクリックされた時のリスナー。
 *
 */
public final class CassetteClickListener implements View.OnClickListener {

    /**
     * クリックリスナ対象のカセット種別(0: MS, 1: BUILD, 2: MOVING, それ以外: SALE)。
     */
    public final int type;

    /**
     * カセットView。
     */
    public final PersonalizeCounterView view;

    /**
     * コンストラクタ。
     *
     * @param view カセットView。
     * @param type クリックリスナ対象のカセット種別。
     */
    public CassetteClickListener(PersonalizeCounterView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Every type outside 0 to 2 falls to default and is treated as SALE, so a negative or
        // unknown code opens a sale link rather than failing.
        switch (type) {
        case 0:
            view.getViewModel().openCassetteLink(PersonalizeCounterView.CassetteType.MS, view.createBeaconData());
            break;
        case 1:
            view.getViewModel().openCassetteLink(PersonalizeCounterView.CassetteType.BUILD, view.createBeaconData());
            break;
        case 2:
            view.getViewModel().openCassetteLink(PersonalizeCounterView.CassetteType.MOVING, new BeaconData(view.getActivity().getClass()));
            break;
        default:
            view.getViewModel().openCassetteLink(PersonalizeCounterView.CassetteType.SALE, new BeaconData(view.getActivity().getClass()));
            break;
        }
    }

}
