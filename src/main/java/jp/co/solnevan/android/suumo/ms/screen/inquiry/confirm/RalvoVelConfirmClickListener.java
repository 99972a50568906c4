/*
 * Routes the confirm screen's taps to one of two actions. Two actionIds open an external web page:
 * a URL is read from string resources, wrapped by IntentUtil.createWebIntent and passed to
 * startActivity. All remaining ids record a "ConfirmToComplete" beacon whose hankyo_type value
 * tells the top button from the bottom one, then call submitInquiry on the activity. The activity
 * passed in is shared by all actions and drives both the navigation and the submission.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm;

import android.view.View;

/**
 * 問い合わせ確認画面のクリックリスナー
 */
public final class RalvoVelConfirmClickListener implements View.OnClickListener {

    /**
     * Used as the Context for string lookups, as the starter of the web intents and as the target
     * of submitInquiry.
     */
    public final RalvoVelConfirmActivity activity;
    public final int actionId;

    // actionId: 0=privacy policy page, 1=rule page, 2=beacon and submit (top), other=beacon and submit (bottom)
    public RalvoVelConfirmClickListener(RalvoVelConfirmActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Ids outside 0 to 2 fall to the default branch, so -1 or 7 act like the bottom submit
        // button.
        switch (this.actionId) {
            case 0: {
                // privacy policy page
                RalvoVelConfirmActivity act = this.activity;
                int requestCode = RalvoVelConfirmActivity.UNSET;
                // getString resolves the URL through the activity's resources, so the address can
                // differ per resource configuration.
                act.startActivity(
                        jp.co.solnevan.android.suumo.legacy.util.IntentUtil.createWebIntent(
                                act.getString(jp.co.solnevan.android.suumo.R.string.privacy_policy_url)));
                break;
            }
            case 1: {
                // rule page
                RalvoVelConfirmActivity act = this.activity;
                int requestCode = RalvoVelConfirmActivity.UNSET;
                act.startActivity(
                        jp.co.solnevan.android.suumo.legacy.util.IntentUtil.createWebIntent(
                                act.getString(jp.co.solnevan.android.suumo.R.string.rule_url)));
                break;
            }
            case 2: {
                // BeaconData & submit (top)
                RalvoVelConfirmActivity act = this.activity;
                int requestCode = RalvoVelConfirmActivity.UNSET;
                // A new BeaconData is built on every tap, and only the single hankyo_type
                // parameter is added to it here.
                jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData beaconData =
                        new jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData(
                                RalvoVelConfirmActivity.class);
                jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param param =
                        new jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param(
                                "hankyo_type", "hankyo_hankyo-confirm_top");
                beaconData.params.add(param);
                // Tracking runs before submitInquiry, so the event is logged before the submission
                // starts.
                jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker.trackEvent(act, "ConfirmToComplete", beaconData, 0);

                act.submitInquiry();
                break;
            }
            default: { // case 3
                // BeaconData & submit (bottom)
                RalvoVelConfirmActivity act = this.activity;
                int requestCode = RalvoVelConfirmActivity.UNSET;
                jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData beaconData =
                        new jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData(
                                RalvoVelConfirmActivity.class);
                jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param param =
                        new jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param(
                                "hankyo_type", "hankyo_hankyo-confirm_bottom");
                beaconData.params.add(param);
                jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker.trackEvent(act, "ConfirmToComplete", beaconData, 0);

                act.submitInquiry();
                break;
            }
        }
    }
}
