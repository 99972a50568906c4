/*
 * Handles the plus and minus buttons for two people counts on MatchingConditionPlanToLiveFragment.
 * Each click asks the fragment's view model to change a count by one. It then reads the count
 * back, shows it in a text view and sets which button of that counter's pair is enabled. The
 * counts live in the view model, and the binding only mirrors them. Every branch rereads the value
 * after the change instead of computing it locally.
 */
package app.quabetor.plantolive;

import android.view.View;

import jp.co.solnevan.android.suumo.databinding.MatchingConditionPlanToLiveFragmentBinding;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.plantolive.MatchingConditionPlanToLiveFragment;

/**
 * Plus/minus handler for two counters. Kinds 0 and 1 change the first count by +1 and -1; kind 2
 * and any other value change the second. The boolean passed to changePeopleCount picks the counter (true: adults).
 */
public final class PlanToLiveStepperListener implements View.OnClickListener {
    public final int kind;
    public final MatchingConditionPlanToLiveFragmentBinding binding;
    /**
     * Reached through getViewModel on every use rather than cached, so each click works on the
     * fragment's current view model.
     */
    public final MatchingConditionPlanToLiveFragment fragment;

    public PlanToLiveStepperListener(MatchingConditionPlanToLiveFragment matchingConditionPlanToLiveFragment, MatchingConditionPlanToLiveFragmentBinding matchingConditionPlanToLiveFragmentBinding, int kind) {
        this.kind = kind;
        this.fragment = matchingConditionPlanToLiveFragment;
        this.binding = matchingConditionPlanToLiveFragmentBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MatchingConditionPlanToLiveFragment matchingConditionPlanToLiveFragment = this.fragment;
        MatchingConditionPlanToLiveFragmentBinding matchingConditionPlanToLiveFragmentBinding = this.binding;
        switch (this.kind) {
            case 0:
                // The view model applies the change, and the shown text comes from the value read
                // back afterwards, so it always matches what the view model stores.
                matchingConditionPlanToLiveFragment.getViewModel().changePeopleCount(1, true);
                matchingConditionPlanToLiveFragmentBinding.countView.setText(String.valueOf(matchingConditionPlanToLiveFragment.getViewModel().getPeopleOtona2()));
                // firstButton is enabled only while the count is above 0, and secondButton only
                // while it is below 99. For example, at 0 the first is off and the second on; at
                // 99 it is the reverse.
                matchingConditionPlanToLiveFragmentBinding.firstButton.setEnabled(matchingConditionPlanToLiveFragment.getViewModel().getPeopleOtona2() > 0);
                matchingConditionPlanToLiveFragmentBinding.secondButton.setEnabled(matchingConditionPlanToLiveFragment.getViewModel().getPeopleOtona2() < 99);
                return;
            case 1:
                // Decrement path. If the count it reads back is 0, firstButton is disabled, so
                // that button cannot be pressed again until the count rises.
                matchingConditionPlanToLiveFragment.getViewModel().changePeopleCount(-1, true);
                matchingConditionPlanToLiveFragmentBinding.countView.setText(String.valueOf(matchingConditionPlanToLiveFragment.getViewModel().getPeopleOtona2()));
                matchingConditionPlanToLiveFragmentBinding.firstButton.setEnabled(matchingConditionPlanToLiveFragment.getViewModel().getPeopleOtona2() > 0);
                matchingConditionPlanToLiveFragmentBinding.secondButton.setEnabled(matchingConditionPlanToLiveFragment.getViewModel().getPeopleOtona2() < 99);
                return;
            case 2:
                // The other counter follows the same pattern, shown in thirdCountView. Here
                // fourthButton follows the above-0 test and thirdButton the below-99 test.
                matchingConditionPlanToLiveFragment.getViewModel().changePeopleCount(1, false);
                matchingConditionPlanToLiveFragmentBinding.thirdCountView.setText(String.valueOf(matchingConditionPlanToLiveFragment.getViewModel().getPeopleKodomo2()));
                matchingConditionPlanToLiveFragmentBinding.fourthButton.setEnabled(matchingConditionPlanToLiveFragment.getViewModel().getPeopleKodomo2() > 0);
                matchingConditionPlanToLiveFragmentBinding.thirdButton.setEnabled(matchingConditionPlanToLiveFragment.getViewModel().getPeopleKodomo2() < 99);
                return;
            default:
                matchingConditionPlanToLiveFragment.getViewModel().changePeopleCount(-1, false);
                matchingConditionPlanToLiveFragmentBinding.thirdCountView.setText(String.valueOf(matchingConditionPlanToLiveFragment.getViewModel().getPeopleKodomo2()));
                matchingConditionPlanToLiveFragmentBinding.fourthButton.setEnabled(matchingConditionPlanToLiveFragment.getViewModel().getPeopleKodomo2() > 0);
                matchingConditionPlanToLiveFragmentBinding.thirdButton.setEnabled(matchingConditionPlanToLiveFragment.getViewModel().getPeopleKodomo2() < 99);
                return;
        }
    }
}
