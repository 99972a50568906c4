/*
 * Kotlin no-argument callback bound to the property list activity, whose action code picks one of
 * two effects: 0 finishes the activity, and any other value starts a master update for it. It
 * implements the raw Function0 type, so invoke is declared to return Object, and both branches
 * return Unit.INSTANCE.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist;

import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityActionFunction implements Function0 {

    /**
     * Compared only with 0, so for example 1, 2 or -1 all take the master update branch.
     */
    public final int action;

    public final RentPropertyListActivity activity;

    public ActivityActionFunction(RentPropertyListActivity rentPropertyListActivity, int action) {
        this.action = action;
        this.activity = rentPropertyListActivity;
    }

    @Override
    public final Object invoke() {
        if (this.action == 0) {
            int i2 = RentPropertyListActivity.DEFAULT_ROOT_ID;
            this.activity.finish();
            return Unit.INSTANCE;
        } else {
            int i3 = RentPropertyListActivity.DEFAULT_ROOT_ID;
            // The activity is passed as the first argument and null as the second, and what the
            // null means is decided inside MasterUpdateUtil.
            MasterUpdateUtil.startMasterUpdate(this.activity, null);
            return Unit.INSTANCE;
        }
    }
}
