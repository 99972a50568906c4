/*
 * Kotlin Function0 that returns a child view of the quick visit info view's binding on demand.
 * Kind 0 gives the title view and any other kind gives the message view.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import kotlin.jvm.functions.Function0;

public final class QuickVisitInfoValueProvider implements Function0 {
    public final DgMsQuickVisitInfoView view;
    // Selects which bound view is returned.
    public final int kind;

    public QuickVisitInfoValueProvider(DgMsQuickVisitInfoView dgMsQuickVisitInfoView, int kind) {
        this.kind = kind;
        this.view = dgMsQuickVisitInfoView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The binding is read at invoke time, not at construction.
                return this.view.binding.titleView;
            default:
                return this.view.binding.messageView;
        }
    }
}
