/*
 * Abstract base for a row with three TextViews, for the heading, the body and a link. The
 * constructor registers zero observable fields with ViewDataBinding and keeps each view in a final
 * field of the same name.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DgMsInfoTableTextAndLinkRowBinding extends ViewDataBinding {
    public final TextView bodyTextView;
    public final TextView headTextView;
    public final TextView linkTextView;

    public DgMsInfoTableTextAndLinkRowBinding(DataBindingComponent bindingComponent, View root
        , TextView bodyTextView
        , TextView headTextView
        , TextView linkTextView
        ) {
        super(bindingComponent, root, 0);
        this.bodyTextView = bodyTextView;
        this.headTextView = headTextView;
        this.linkTextView = linkTextView;
    }
}
