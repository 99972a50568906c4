/*
 * Holds the title view and the sort-item variable for a sort row in the matching-property list.
 * The setter is abstract, which leaves storing and rebinding to a subclass, and the getter returns
 * the stored value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;

public abstract class MatchingPropertyListSortBinding extends ViewDataBinding {
    public final TextView titleView;


    public MatchingPropertyListActivity.SortItemVariable mSortItem;

    public MatchingPropertyListSortBinding(DataBindingComponent bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }

    public abstract void setSortItem(MatchingPropertyListActivity.SortItemVariable sortItem);

    public MatchingPropertyListActivity.SortItemVariable getSortItem() {
        return mSortItem;
    }
}
