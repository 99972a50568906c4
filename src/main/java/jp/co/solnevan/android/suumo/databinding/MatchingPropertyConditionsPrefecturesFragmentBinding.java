/*
 * Holds the RecyclerView of the prefecture list screen. With no variables and 0 observable fields,
 * it only keeps that view for code to configure.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MatchingPropertyConditionsPrefecturesFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public MatchingPropertyConditionsPrefecturesFragmentBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
