/*
 * Declares the view holder for a two-column table row. It keeps the head and body TextViews handed
 * to its constructor and passes zero local fields to ViewDataBinding, so nothing is observed for
 * change.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsInfoTableRowBinding extends ViewDataBinding {

    public final TextView headTextView;
    public final TextView bodyTextView;

    public MsInfoTableRowBinding(DataBindingComponent bindingComponent, View root_
        , TextView headTextView, TextView bodyTextView) {
        super(bindingComponent, root_, 0);
        this.headTextView = headTextView;
        this.bodyTextView = bodyTextView;
    }

}
