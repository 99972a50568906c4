/*
 * Base binding for one item row of the layout group dialog, holding its text view; it registers
 * zero observable fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsLayoutGroupDialogItemBinding extends ViewDataBinding {

    public final TextView textView;

    public MsLayoutGroupDialogItemBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);

        this.textView = textView;
    }

}
