package jp.co.solnevan.android.suumo.rent.screen.inquiryinput;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ConditionModalLoader;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentInquiryInputTransitionCallback implements Function0 {
    // 0 moves forward to the contact page, anything else moves back to the name page.
    public final int type;
    public final RentInquiryInputActivity activity;
    public final RentInquiryFormView formView;

    public RentInquiryInputTransitionCallback(RentInquiryInputActivity activity, RentInquiryFormView formView, int type) {
        this.type = type;
        this.activity = activity;
        this.formView = formView;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    RentInquiryInputActivity activity = this.activity;
                    // In both branches the target page is set up before runTransitionAnimation is
                    // called.
                    RentInquiryInputActivity.setupContactPage(activity);
                    // After the forward animation, hide callback type 0 is used, which calls d()
                    // on the binding's inputSkipped.
                    activity.runTransitionAnimation(formView, R.anim.uix_rentinquiryinputview_forward_in_translate, new RentInquiryInputHideCallback(activity, 0));
                    return Unit.INSTANCE;
                }
            default:
                {
                    RentInquiryInputActivity activity = this.activity;
                    RentInquiryInputActivity.setupNamePage(activity);
                    // The back transition passes ConditionModalLoader with argument 4 instead of a
                    // hide callback.
                    activity.runTransitionAnimation(formView, R.anim.uix_rentinquiryinputview_back_in_translate, new ConditionModalLoader(4));
                    return Unit.INSTANCE;
                }
        }
    }
}
