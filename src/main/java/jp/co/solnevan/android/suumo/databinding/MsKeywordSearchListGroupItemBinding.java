/*
 * Base binding for a group row of the keyword search list, holding its one text view; the
 * constructor registers zero observable fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsKeywordSearchListGroupItemBinding extends ViewDataBinding {

    public final TextView textView;

    public MsKeywordSearchListGroupItemBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);

        this.textView = textView;
    }

}
