/*
 * Kotlin Function0 that returns one of three child views of the quick visit menu binding each time
 * it is invoked. Kind 0 gives the title, kind 1 the note, and any other value the subtitle. The
 * binding is read at call time, not captured at construction.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import kotlin.jvm.functions.Function0;

public final class QuickVisitMenuValueProvider implements Function0 {
    public final MsQuickVisitMenuView view;
    // Selects which bound view is returned.
    public final int kind;

    public QuickVisitMenuValueProvider(MsQuickVisitMenuView msQuickVisitMenuView, int kind) {
        this.kind = kind;
        this.view = msQuickVisitMenuView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.view.binding.titleView;
            case 1:
                return this.view.binding.noteView;
            default:
                return this.view.binding.subtitleView;
        }
    }
}
