/*
 * Bundles several no-argument callbacks for MsPropertyListActivity into one Function0 type. The
 * kind fixed at construction picks the branch on every invoke. Four of the numbered kinds, and the
 * default, close the activity, while kind 4 keeps it open and starts the master update.
 */
package jp.co.solnevan.android.suumo.ms.screen.list;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MsPropertyListFinishAction implements Function0<Unit> {
    // Selects which of the shared actions this instance runs.
    public final int kind;
    public final MsPropertyListActivity activity;

    public MsPropertyListFinishAction(MsPropertyListActivity msPropertyListActivity, int kind) {
        this.kind = kind;
        this.activity = msPropertyListActivity;
    }

    @Override
    public final Unit invoke() {
        // The activity is held as a BaseActivity here because that is the type handed to
        // MasterUpdateUtil.startMasterUpdate below.
        BaseActivity activity = this.activity;
        // For example, kind 2 finishes the activity, kind 4 starts the update, and kind 7 reaches
        // default and finishes.
        switch (this.kind) {
            case 0:
                activity.finish();
                // Returning Unit.INSTANCE satisfies the Function0<Unit> contract for Kotlin
                // callers that expect a value.
                return Unit.INSTANCE;
            case 1:
                activity.finish();
                return Unit.INSTANCE;
            case 2:
                activity.finish();
                return Unit.INSTANCE;
            case 3:
                activity.finish();
                return Unit.INSTANCE;
            case 4:
                // Only kind 4 starts the master update instead of finishing. Every other kind,
                // including unknown values, finishes the activity.
                MasterUpdateUtil.startMasterUpdate(activity, null);
                // The null second argument goes straight to startMasterUpdate, and this branch
                // never calls finish.
                return Unit.INSTANCE;
            default:
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
