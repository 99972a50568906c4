package jp.co.solnevan.android.suumo.rent.screen.inquiryinput;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentInquiryInputTransitionCallback implements Function0<Unit> {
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
    public final Unit invoke() {
        switch (type) {
            case 0:
                {
                    RentInquiryInputActivity activity = this.activity;
                    // In both branches the target page is set up before startAnimation is
                    // called.
                    RentInquiryInputActivity.setupContactPage(activity);
                    // After the forward animation, hide callback type 0 takes the focus off the name
                    // form.
                    activity.startAnimation(formView, R.anim.uix_rentinquiryinputview_forward_in_translate, new RentInquiryInputHideCallback(activity, 0));
                    return Unit.INSTANCE;
                }
            default:
                {
                    RentInquiryInputActivity activity = this.activity;
                    RentInquiryInputActivity.setupNamePage(activity);
                    // Nothing follows the back animation.
                    activity.startAnimation(formView, R.anim.uix_rentinquiryinputview_back_in_translate, () -> Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
