/*
 * Declares the menu row binding, which exposes one menu view and binds no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView;

public abstract class MsPropertyListItemMenuBinding extends ViewDataBinding {
    public final MsPropertyListMenuView menuView;

    public MsPropertyListItemMenuBinding(DataBindingComponent component, View view, MsPropertyListMenuView menuView) {
        // The trailing 0 tells the superclass no fields are observed.
        super(component, view, 0);
        this.menuView = menuView;
    }
}
