/*
 * Base binding for a child row in the choice list: a check box, a label text, a count text and a
 * divider. It stores them as public final fields and, with 0 passed up, observes no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsMitaTixChoiceChildItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView countTextView;
    public final View dividerView;
    public final TextView labelTextView;

    /**
     * Same view set and argument order as the city choice row binding, so both Impl classes call
     * up identically.
     */
    public MsMitaTixChoiceChildItemBinding(DataBindingComponent bindingComponent, View root_, CheckBox checkBox,
            TextView countTextView, View dividerView, TextView labelTextView) {
        super(bindingComponent, root_, 0);
        this.checkBox = checkBox;
        this.countTextView = countTextView;
        this.dividerView = dividerView;
        this.labelTextView = labelTextView;
    }
}
