/*
 * Abstract base holding a row's heading TextView and a LinearLayout body. Unlike the sibling row
 * bindings, its constructor takes the root view first and the binding component last, then
 * registers zero observable fields with ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DgMsInfoTableCustomRowBinding extends ViewDataBinding {
    public final LinearLayout bodyLayout;
    public final TextView headTextView;

    public DgMsInfoTableCustomRowBinding(View root
        , LinearLayout bodyLayout
        , TextView headTextView
        , DataBindingComponent bindingComponent
        ) {
        super(bindingComponent, root, 0);
        this.bodyLayout = bodyLayout;
        this.headTextView = headTextView;
    }
}
