/*
 * Packs several no-argument callbacks of the matching property list activity into one Function0,
 * picked by the kind given at construction. invoke dispatches on kind: kind 0 builds the condition
 * modal view, with a listener bound to the same activity; kind 1 calls
 * MasterUpdateUtil.startMasterUpdate with the activity and null; every other value finishes the
 * activity. The side-effect branches return Unit.INSTANCE, so callers expecting Unit get a value
 * in every case.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks for the activity. One class serves several of them, chosen by kind.
 */
public final class MatchingPropertyListActivityFunction implements Function0 {
    // Selects which of the activity's callbacks this instance runs.
    public final int kind;
    /**
     * The activity is the target of every branch and is also passed to both the modal view and its
     * listener.
     */
    public final MatchingPropertyListActivity activity;

    public MatchingPropertyListActivityFunction(MatchingPropertyListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MatchingPropertyListActivity matchingPropertyListActivity = this.activity;
                return new MatchingPropertyListConditionModalView(matchingPropertyListActivity, new MatchingPropertyListConditionModalListener(matchingPropertyListActivity));
            case 1:
                MasterUpdateUtil.startMasterUpdate(this.activity, null);
                return Unit.INSTANCE;
            case 2:
                this.activity.finish();
                return Unit.INSTANCE;
            case 3:
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
