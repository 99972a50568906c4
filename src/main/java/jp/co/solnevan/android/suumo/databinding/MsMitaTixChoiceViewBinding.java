/*
 * Base binding for the choice view, which wraps one ExpandableListView; it passes 0 up, so no
 * fields are observed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsMitaTixChoiceViewBinding extends ViewDataBinding {
    public final ExpandableListView listView;

    public MsMitaTixChoiceViewBinding(DataBindingComponent bindingComponent, View root_,
            ExpandableListView listView) {
        super(bindingComponent, root_, 0);
        this.listView = listView;
    }
}
