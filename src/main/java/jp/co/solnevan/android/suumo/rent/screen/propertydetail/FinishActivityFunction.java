/*
 * Kotlin no-argument callback that finishes the given property detail activity when invoked. The
 * activity and a case index are fixed at construction, and invoke returns Unit.INSTANCE, as
 * Function0<Unit> requires.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityFunction implements Function0<Unit> {

    /**
     * Selects a switch branch in invoke, but values 0, 1 and 2 and any other value all reach the
     * same finish call, so no value changes the outcome.
     */
    public final int caseIndex;

    public final RentPropertyDetailActivity activity;

    /**
     * Both arguments are stored as given, and caseIndex is not range-checked.
     */
    public FinishActivityFunction(RentPropertyDetailActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        switch (this.caseIndex) {
            case 0:
                int i = RentPropertyDetailActivity.REQUEST_CODE_UNUSED;
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                int i2 = RentPropertyDetailActivity.REQUEST_CODE_UNUSED;
                this.activity.finish();
                return Unit.INSTANCE;
            case 2:
                int i3 = RentPropertyDetailActivity.REQUEST_CODE_UNUSED;
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                int i4 = RentPropertyDetailActivity.REQUEST_CODE_UNUSED;
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
