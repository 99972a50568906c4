/*
 * Supplies two lazily created objects for the condition modal view, chosen by the case set at
 * construction.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class MatchingPropertyListConditionModalFunction implements Function0 {
    // 0: creates the view model, otherwise: creates the back-press callback.
    public final int $case;
    public final MatchingPropertyListConditionModalView this$0;

    public MatchingPropertyListConditionModalFunction(MatchingPropertyListConditionModalView matchingPropertyListConditionModalView, int i) {
        this.$case = i;
        this.this$0 = matchingPropertyListConditionModalView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$case) {
            case 0:
                MatchingPropertyListConditionModalView this$0 = this.this$0;
                // ViewModelProvider is scoped to the host activity, so repeated calls, and any
                // other code using the same activity and class, get one shared view model; the
                // view's factory is used only when none exists yet.
                return (MatchingPropertyListConditionModalViewModel) new ViewModelProvider(this$0.activity, this$0.getViewModelFactory()).get(MatchingPropertyListConditionModalViewModel.class);
            default:
                MatchingPropertyListConditionModalView this$02 = this.this$0;
                // Each invoke makes a new back callback bound to the modal view.
                return new MatchingPropertyListConditionModalView$onBackCallBack$2$1(this$02);
        }
    }
}
