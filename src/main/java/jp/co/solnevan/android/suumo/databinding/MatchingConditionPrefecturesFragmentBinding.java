/*
 * Exposes the single RecyclerView of the prefectures layout. The 0 passed to ViewDataBinding
 * declares no observed fields, and the class defines no variables to bind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MatchingConditionPrefecturesFragmentBinding extends ViewDataBinding {

    public final RecyclerView prefecturesRecyclerView;

    public MatchingConditionPrefecturesFragmentBinding(DataBindingComponent bindingComponent, View root,
                                                       RecyclerView prefecturesRecyclerView
    ) {
        super(bindingComponent, root, 0);
        this.prefecturesRecyclerView = prefecturesRecyclerView;
    }
}
