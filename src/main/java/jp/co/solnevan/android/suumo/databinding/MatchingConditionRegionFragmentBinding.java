/*
 * Exposes the single RecyclerView of the region layout. The 0 passed to ViewDataBinding declares
 * no observed fields, and the class adds no bindable variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MatchingConditionRegionFragmentBinding extends ViewDataBinding {

    public final RecyclerView regionRecyclerView;

    public MatchingConditionRegionFragmentBinding(DataBindingComponent bindingComponent, View root,
                                                  RecyclerView regionRecyclerView
    ) {
        super(bindingComponent, root, 0);
        this.regionRecyclerView = regionRecyclerView;
    }
}
