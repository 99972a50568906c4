/*
 * Abstract base exposing a single header TextView; the constructor registers zero observable
 * fields with ViewDataBinding and keeps the view in a final field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DgMsQuickVisitInfoViewHeaderItemBinding extends ViewDataBinding {
    public final TextView headerTextView;

    public DgMsQuickVisitInfoViewHeaderItemBinding(DataBindingComponent bindingComponent, View root
        , TextView headerTextView
        ) {
        super(bindingComponent, root, 0);
        this.headerTextView = headerTextView;
    }
}
