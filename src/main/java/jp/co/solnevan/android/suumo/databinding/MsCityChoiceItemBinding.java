/*
 * Base binding for one row of the city choice list: a check box, a label text, a count text and a
 * divider view. It stores them as public final fields and observes no data fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsCityChoiceItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView countTextView;
    public final View dividerView;
    public final TextView labelTextView;

    /**
     * The divider is typed as a plain View because only its presence and visibility can be
     * handled, not any text.
     */
    public MsCityChoiceItemBinding(DataBindingComponent bindingComponent, View root_, CheckBox checkBox,
            TextView countTextView, View dividerView, TextView labelTextView) {
        super(bindingComponent, root_, 0);
        this.checkBox = checkBox;
        this.countTextView = countTextView;
        this.dividerView = dividerView;
        this.labelTextView = labelTextView;
    }
}
