package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks for the activity. One class serves several of them, chosen by $case.
 */
public final class MatchingPropertyListActivityFunction implements Function0 {
    // Selects which of the activity's callbacks this instance runs.
    public final int $case;
    public final MatchingPropertyListActivity this$0;

    public MatchingPropertyListActivityFunction(MatchingPropertyListActivity matchingPropertyListActivity, int i) {
        this.$case = i;
        this.this$0 = matchingPropertyListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 builds the condition modal view. Case 1 starts a master update with a null second
        // argument. Cases 2, 3 and any other value all finish the activity.
        switch (this.$case) {
            case 0:
                MatchingPropertyListActivity matchingPropertyListActivity = this.this$0;
                // Each invoke creates a new modal view, so a caller that needs a single instance
                // must keep the result.
                return new MatchingPropertyListConditionModalView(matchingPropertyListActivity, new MatchingPropertyListConditionModalListener(matchingPropertyListActivity));
            case 1:
                MatchingPropertyListActivity this$0 = this.this$0;
                MasterUpdateUtil.startMasterUpdate(this$0, null);
                return Unit.INSTANCE;
            case 2:
                MatchingPropertyListActivity this$02 = this.this$0;
                this$02.finish();
                return Unit.INSTANCE;
            case 3:
                MatchingPropertyListActivity this$03 = this.this$0;
                this$03.finish();
                return Unit.INSTANCE;
            default:
                MatchingPropertyListActivity this$04 = this.this$0;
                this$04.finish();
                return Unit.INSTANCE;
        }
    }
}
