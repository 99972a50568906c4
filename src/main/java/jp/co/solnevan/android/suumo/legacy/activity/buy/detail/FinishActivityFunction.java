/*
 * A Kotlin Function1 whose invoke ignores its argument, finishes the activity it was built with
 * and returns null. Kind only picks the cast: 0 and 1 treat the activity as
 * BuyInquiryInputActivity, and any other value treats it as BuyInquiryConfirmActivity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;

import kotlin.jvm.functions.Function1;

public final class FinishActivityFunction implements Function1 {
    /**
     * Must match the activity's real class, or the cast in invoke throws a ClassCastException.
     */
    public final int kind;
    public final BaseActivity activity;

    @Override
    public final Object invoke(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                BuyInquiryInputActivity inputActivity = (BuyInquiryInputActivity) baseActivity;
                inputActivity.finish();
                return null;
            case 1:
                BuyInquiryInputActivity inputActivity2 = (BuyInquiryInputActivity) baseActivity;
                inputActivity2.finish();
                return null;
            default:
                BuyInquiryConfirmActivity confirmActivity = (BuyInquiryConfirmActivity) baseActivity;
                confirmActivity.finish();
                return null;
        }
    }

    public FinishActivityFunction(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }
}
