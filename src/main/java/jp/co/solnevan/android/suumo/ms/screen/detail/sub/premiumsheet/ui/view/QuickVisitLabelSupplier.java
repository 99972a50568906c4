package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view;

import kotlin.jvm.functions.Function0;

/**
 * Returns the binding's label text view when kind is 0, otherwise its items grid. The binding is read on each
 * invoke, not at construction.
 */
public final class QuickVisitLabelSupplier implements Function0 {
    public final int kind;

    public final MsPremiumSheetQuickVisitInfoView view;

    public QuickVisitLabelSupplier(MsPremiumSheetQuickVisitInfoView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return view.getBinding().quickVisitInfoTextView;
            default:
                return view.getBinding().itemsLayout;
        }
    }
}
