/*
 * Handles the results of the phone-call suggestion dialog shown from the visit screen. Finish and
 * tel close the activity, and continue keeps it open. Cancel also keeps it open and sets
 * telSuggestShown, so back and the header icon skip the dialog afterwards. Every path except tel
 * sends the CloseTelSuggest beacon.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment;

class RentVisitTelSuggestListener implements RentTelSuggestDialogFragment.DialogListener {
    public final RentVisitActivity activity;

    @Override
    // jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment.DialogListener
    public void onFinish() {
        RentVisitActivity.sendCloseTelSuggestBeacon(this.activity);
        this.activity.finish();
    }

    @Override
    // jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment.DialogListener
    public void onTel() {
        RentVisitActivity rentVisitActivity = this.activity;
        BeaconData beaconData = new BeaconData(rentVisitActivity.getClass());
        beaconData.params.addAll(BeaconUtil.prefectureParams(rentVisitActivity.beaconFlowData.prefectureCode));
        beaconData.params.add(rentVisitActivity.beaconFlowData.kissParam);
        // The tel path sends its own TelOK event with an extra hankyo_type parameter instead of
        // the close beacon.
        beaconData.params.add(new Param("hankyo_type", "telOk_suggest_kengaku"));
        BeaconTracker.trackEvent(rentVisitActivity, "TelOK", beaconData, 0);
        rentVisitActivity.finish();
    }

    @Override
    // jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment.DialogListener
    public void onContinue() {
        // Continue leaves telSuggestShown false, so the next back or header tap offers the dialog
        // again.
        RentVisitActivity.sendCloseTelSuggestBeacon(this.activity);
    }

    @Override
    // jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment.DialogListener
    public void onCancel() {
        RentVisitActivity.sendCloseTelSuggestBeacon(this.activity);
        // After this, shouldShowTelSuggest returns false for the rest of this activity instance.
        this.activity.telSuggestShown = true;
    }

    public RentVisitTelSuggestListener(RentVisitActivity rentVisitActivity) {
        this.activity = rentVisitActivity;
    }
}
