/*
 * Acts as a Kotlin one-argument callback for the menu view. The type decides how the untyped
 * argument is read: as a SortData for type 0, or otherwise as a Boolean that enables or disables
 * one of two menu buttons.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MsPropertyListMenuCallback implements Function1 {
    public final int type;
    public final MsPropertyListMenuView menuView;

    public MsPropertyListMenuCallback(final MsPropertyListMenuView menuView, int type) {
        this.type = type;
        this.menuView = menuView;
    }

    @Override
    public final Object invoke(Object value) {
        switch (type) {
            case 0:
                return MsPropertyListMenuView.onSortSelected(menuView, (MsPropertyListMenuView.SortData) value);
            case 1: {
                // The cast and unboxing need a non-null Boolean; a null or a value of another type
                // throws here before the button is touched.
                boolean enabled = (Boolean) value;
                menuView.setConditionSaveButtonEnabled(enabled);
                return Unit.INSTANCE;
            }
            default: {
                boolean enabled = (Boolean) value;
                menuView.setShowMapButtonEnabled(enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
