/*
 * Kotlin Function0 that maps type to a DialogListener callback: 0 calls onFinish, 1 onTel and 2
 * onContinue, and any other value calls onCancel.
 */
package jp.co.solnevan.android.suumo.rent.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentTelSuggestDialogAction implements Function0 {
    public final RentTelSuggestDialogFragment.DialogListener listener;
    public final int type;

    public RentTelSuggestDialogAction(RentTelSuggestDialogFragment.DialogListener dialogListener, int type) {
        this.type = type;
        this.listener = dialogListener;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                listener.onFinish();
                break;
            case 1:
                listener.onTel();
                break;
            case 2:
                listener.onContinue();
                break;
            default:
                listener.onCancel();
                break;
        }
        // Unit.INSTANCE is the value a Kotlin caller expects from a function returning Unit.
        return Unit.INSTANCE;
    }
}
