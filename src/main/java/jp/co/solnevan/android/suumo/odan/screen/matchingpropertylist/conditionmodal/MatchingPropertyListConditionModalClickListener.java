package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal;

import android.view.View;

public final class MatchingPropertyListConditionModalClickListener implements View.OnClickListener {
    // Selects which of the modal's buttons this listener serves.
    public final int $case;
    public final MatchingPropertyListConditionModalView this$0;

    public MatchingPropertyListConditionModalClickListener(MatchingPropertyListConditionModalView matchingPropertyListConditionModalView, int i) {
        this.$case = i;
        this.this$0 = matchingPropertyListConditionModalView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 closes the modal, and any other value runs the search action. Both hand off to static
        // helpers on the view.
        switch (this.$case) {
            case 0:
                MatchingPropertyListConditionModalView.onCloseTapped(this.this$0);
                return;
            default:
                MatchingPropertyListConditionModalView.onSearchTapped(this.this$0);
                return;
        }
    }
}
