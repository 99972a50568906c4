/*
 * Abstract base exposing a row's heading and body TextViews; the constructor registers zero
 * observable fields with ViewDataBinding and stores both views in final fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DgMsInfoTableRowBinding extends ViewDataBinding {
    public final TextView bodyTextView;
    public final TextView headTextView;

    public DgMsInfoTableRowBinding(DataBindingComponent bindingComponent, View root
        , TextView bodyTextView
        , TextView headTextView
        ) {
        super(bindingComponent, root, 0);
        this.bodyTextView = bodyTextView;
        this.headTextView = headTextView;
    }
}
