/*
 * Adapts a Kotlin Function1 call to one of two static update callbacks on the comparison view. The
 * callback is chosen by a kind code fixed at construction, and the callback's return value is
 * passed back to the caller.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ComparisonViewFunction implements Function1 {
    public final int kind;
    public final MsPropertyDetailComparisonView view;

    public ComparisonViewFunction(MsPropertyDetailComparisonView msPropertyDetailComparisonView, int kind) {
        this.kind = kind;
        this.view = msPropertyDetailComparisonView;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MsPropertyDetailComparisonView msPropertyDetailComparisonView = this.view;
        // The argument is cast without a check. Kind 0 expects a kotlin Pair and any other kind
        // expects an ItemVariable, so an argument of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return MsPropertyDetailComparisonView.onPairUpdated(msPropertyDetailComparisonView, (Pair) obj);
            default:
                return MsPropertyDetailComparisonView.onItemUpdated(msPropertyDetailComparisonView, (MsPropertyDetailComparisonView.ItemVariable) obj);
        }
    }
}
