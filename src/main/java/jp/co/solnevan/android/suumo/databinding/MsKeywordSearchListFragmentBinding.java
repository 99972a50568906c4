/*
 * Base binding for the keyword search list screen, exposing its expandable list view as a final
 * field set once in the constructor.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsKeywordSearchListFragmentBinding extends ViewDataBinding {

    public final ExpandableListView listView;

    /**
     * Passes zero observable local fields to ViewDataBinding.
     */
    public MsKeywordSearchListFragmentBinding(DataBindingComponent bindingComponent, View root, ExpandableListView listView) {
        super(bindingComponent, root, 0);

        this.listView = listView;
    }

}
