/*
 * Declares the binding base for a list item with a primary and a secondary TextView. Both views
 * are stored as final fields when the binding is constructed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsSurroundingsViewItemBinding extends ViewDataBinding {

    public final TextView primaryTextView;
    public final TextView secondaryTextView;

    public MsSurroundingsViewItemBinding(DataBindingComponent bindingComponent, View root, TextView primaryTextView, TextView secondaryTextView) {
        super(bindingComponent, root, 0);
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }
}
