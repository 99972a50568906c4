/*
 * Kotlin one-argument callback that hands a repository Result to a PersonalizeRecommendViewModel.
 * The int type fixed at construction picks a switch branch, but all three branches make the same
 * handleRecommendResult call and return Unit.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;

import jp.co.solnevan.android.suumo.legacy.repository.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PersonalizeRecommendResultHandler implements Function1 {

    public final int type;
    public final PersonalizeRecommendViewModel viewModel;

    /**
     * Any int is accepted for type: 0 and 1 have their own cases, and every other value falls into
     * default.
     */
    public PersonalizeRecommendResultHandler(PersonalizeRecommendViewModel personalizeRecommendViewModel, int type) {
        this.type = type;
        this.viewModel = personalizeRecommendViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        // The raw argument is cast to Result, so a non-Result value throws ClassCastException
        // before any branch runs, while null passes the cast.
        Result result = (Result) obj;
        // Every source type forwards its result to the same handler
        switch (type) {
            case 0:
                PersonalizeRecommendViewModel personalizeRecommendViewModel = this.viewModel;
                personalizeRecommendViewModel.handleRecommendResult(result);
                return Unit.INSTANCE;
            case 1:
                PersonalizeRecommendViewModel personalizeRecommendViewModel2 = this.viewModel;
                personalizeRecommendViewModel2.handleRecommendResult(result);
                return Unit.INSTANCE;
            default:
                PersonalizeRecommendViewModel personalizeRecommendViewModel3 = this.viewModel;
                personalizeRecommendViewModel3.handleRecommendResult(result);
                return Unit.INSTANCE;
        }
    }
}
