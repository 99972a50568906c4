/*
 * Handles the two answers to a prompt about deleting saved matching conditions. Kind 0 logs a
 * "ConditionDeleteYes" beacon, clears the conditions through the view model's use case, closes the
 * screen and shows a toast. Any other kind only logs "ConditionDeleteNo". Both return Unit.
 */
package app.selnolio;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioAnalytics;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MatchingConditionDeleteAction implements Function0<Unit> {
    public final int kind;
    public final SelnoLioActivity activity;

    public MatchingConditionDeleteAction(SelnoLioActivity selnoLioActivity, int kind) {
        this.kind = kind;
        this.activity = selnoLioActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        SelnoLioActivity selnoLioActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = SelnoLioActivity.initialValue;
                SelnoLioViewModel viewModel = selnoLioActivity.getViewModel();
                SelnoLioAnalytics selnoLioAnalytics = viewModel.getAnalytics();
                // getClass() here throws NullPointerException at once if the analytics object is
                // null.
                selnoLioAnalytics.getClass();
                BkRepository.Companion.trackEventBeacon(selnoLioAnalytics.getBkRepository(), "ConditionDeleteYes", new BeaconData(SelnoLioAnalytics.class));
                // The conditions are cleared before finish, so they are gone by the time the
                // screen closes.
                viewModel.getUseCase().getMatchingConditionUtil().clear();
                selnoLioActivity.finish();
                // finish only schedules the close, so the activity can still serve as context for
                // the string and the toast.
                SuumoViewUtil.showToast(selnoLioActivity, 0, selnoLioActivity.getString(jp.co.solnevan.android.suumo.R.string.label_matching_conditions_toast));
                return Unit.INSTANCE;
            // Any kind other than 0 counts as no: only the beacon is sent, and both the conditions
            // and the screen are left as they are.
            default:
                int i2 = SelnoLioActivity.initialValue;
                SelnoLioViewModel viewModel2 = selnoLioActivity.getViewModel();
                SelnoLioAnalytics selnoLioAnalytics2 = viewModel2.getAnalytics();
                selnoLioAnalytics2.getClass();
                BkRepository.Companion.trackEventBeacon(selnoLioAnalytics2.getBkRepository(), "ConditionDeleteNo", new BeaconData(SelnoLioAnalytics.class));
                return Unit.INSTANCE;
        }
    }
}
