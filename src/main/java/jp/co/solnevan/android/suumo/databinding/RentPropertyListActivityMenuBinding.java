/*
 * Base binding for a menu layout whose only exposed view is a RentListMenuView, assigned once in
 * the constructor; it declares no binding variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuView;

public abstract class RentPropertyListActivityMenuBinding extends ViewDataBinding {

    public final RentListMenuView menuView;

    public RentPropertyListActivityMenuBinding(DataBindingComponent _bindingComponent, View _root
        , RentListMenuView menuView
        ) {
        super(_bindingComponent, _root, 0);
        this.menuView = menuView;
    }
}
