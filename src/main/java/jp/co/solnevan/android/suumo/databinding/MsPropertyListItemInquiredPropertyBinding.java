/*
 * Declares the binding for a list row that wraps one inquired-property view; it binds no variables
 * and, with the 0 passed to the superclass, observes no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView;

public abstract class MsPropertyListItemInquiredPropertyBinding extends ViewDataBinding {
    public final MsPropertyListInquiredPropertyView inquiredPropertyView;

    public MsPropertyListItemInquiredPropertyBinding(DataBindingComponent component, View view,
            MsPropertyListInquiredPropertyView inquiredPropertyView) {
        super(component, view, 0);
        this.inquiredPropertyView = inquiredPropertyView;
    }
}
