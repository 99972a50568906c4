/*
 * A Consumer that adds each string it receives to a BeaconData as one NcParam. Kind is stored, but
 * both branches do the same thing, so every value behaves alike.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import java.util.function.Consumer;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam;

public final class NcParamConsumer implements Consumer {
    public final int kind;
    public final BeaconData beaconData;

    @Override
    public final void accept(Object obj) {
        BeaconData beaconData = this.beaconData;
        // Elements must be Strings; anything else fails this cast.
        String categoryInfo = (String) obj;
        switch (kind) {
            case 0:
                beaconData.addParam(new NcParam(categoryInfo));
                return;
            default:
                beaconData.addParam(new NcParam(categoryInfo));
                return;
        }
    }

    public NcParamConsumer(BeaconData beaconData, int kind) {
        this.kind = kind;
        this.beaconData = beaconData;
    }
}
