/*
 * Base binding for a list item layout exposing one TextView, propertyNameTextView. Passing 0 to
 * ViewDataBinding registers no observed local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RalvoVelConfirmPropertyListItemBinding extends ViewDataBinding {
    public final TextView propertyNameTextView;

    public RalvoVelConfirmPropertyListItemBinding(DataBindingComponent bindingComponent, View root, TextView propertyNameTextView) {
        super(bindingComponent, root, 0);
        this.propertyNameTextView = propertyNameTextView;
    }
}
