/*
 * Runs one of two actions on a RentInquiryInputActivity, picked by the int type fixed at
 * construction, and always returns Unit.INSTANCE. RentInquiryInputTransitionCallback passes type 0
 * as the action to run once the forward animation to the contact page ends.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 takes the focus off the name form (as transitionToContactPage does without animation). Types 1, 2 and 3 and any other value, including
 * negatives, finish the activity with result false.
 */
public final class RentInquiryInputHideCallback implements Function0<Unit> {
    public final int type;
    public final RentInquiryInputActivity activity;

    public RentInquiryInputHideCallback(RentInquiryInputActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        RentInquiryInputActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    int defaultState = RentInquiryInputActivity.DEFAULT_STATE;
                    // Goes through getBinding(), so the activity's binding must already be set
                    // when this callback runs. This branch neither finishes the activity nor sets
                    // a result.
                    activity.getBinding().inquiryFormView.clearFocus();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int defaultState = RentInquiryInputActivity.DEFAULT_STATE;
                    // Cases 1, 2 and 3 make the same call as default, and finishWithResult
                    // receives false in each of them. A new type number therefore changes nothing
                    // unless a new case is added for it.
                    activity.finishWithResult(false);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int defaultState = RentInquiryInputActivity.DEFAULT_STATE;
                    activity.finishWithResult(false);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int defaultState = RentInquiryInputActivity.DEFAULT_STATE;
                    activity.finishWithResult(false);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int defaultState = RentInquiryInputActivity.DEFAULT_STATE;
                    activity.finishWithResult(false);
                    return Unit.INSTANCE;
                }
        }
    }
}
