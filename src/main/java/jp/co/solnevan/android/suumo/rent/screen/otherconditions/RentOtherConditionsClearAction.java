/*
 * Clear action for the other-conditions screen, written as a Kotlin no-argument function: invoking
 * it empties the view model's selected others and then republishes the selected indexes.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RentOtherConditionsClearAction implements Function0 {
    public final RentOtherConditionsViewModel viewModel;

    public RentOtherConditionsClearAction(RentOtherConditionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int i = RentOtherConditionsActivity.requestCode;
        RentOtherConditionsViewModel viewModel = this.viewModel;
        viewModel.updateOthers(CollectionsKt.emptyList());
        // Called only after updateOthers, so anything it reads from the view model already sees
        // the empty list.
        viewModel.postSelectedIndexes();
        // Unit is the Kotlin void result that a Function0 caller expects.
        return Unit.INSTANCE;
    }
}
