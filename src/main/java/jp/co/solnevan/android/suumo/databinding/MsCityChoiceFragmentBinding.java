/*
 * Base binding for a city choice screen built from a list view and a footer layout holding a
 * custom button. It keeps the three views as public final fields and, with 0 passed to the parent,
 * observes no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

public abstract class MsCityChoiceFragmentBinding extends ViewDataBinding {
    public final MsButtonView footerButton;
    public final LinearLayout footerLayout;
    public final ListView listView;

    /**
     * Arguments come in field-name order, button, footer layout, list, and the Impl passes them up
     * in that same order.
     */
    public MsCityChoiceFragmentBinding(DataBindingComponent bindingComponent, View root_, MsButtonView footerButton,
            LinearLayout footerLayout, ListView listView) {
        super(bindingComponent, root_, 0);
        this.footerButton = footerButton;
        this.footerLayout = footerLayout;
        this.listView = listView;
    }
}
