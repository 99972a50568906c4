/*
 * Adapts a Boolean from a Kotlin callback to one of two static methods on
 * MsPropertyListMapMenuView. Kind 0 routes it to updateButtons and any other kind to
 * updateLoading, and the method's return value is passed back.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view;

import kotlin.jvm.functions.Function1;

public final class MsPropertyListMapMenuBooleanCallback implements Function1 {
    // Selects which observer of the menu view this instance forwards to.
    public final int kind;
    public final MsPropertyListMapMenuView view;

    public MsPropertyListMapMenuBooleanCallback(MsPropertyListMapMenuView msPropertyListMapMenuView, int i) {
        this.kind = i;
        this.view = msPropertyListMapMenuView;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing needs a non-null Boolean. A null argument throws NullPointerException, and a
        // value of another type throws ClassCastException.
        boolean value = (Boolean) obj;
        switch (this.kind) {
            case 0:
                return MsPropertyListMapMenuView.updateButtons(this.view, value);
            default:
                return MsPropertyListMapMenuView.updateLoading(this.view, value);
        }
    }
}
