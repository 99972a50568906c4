/*
 * Declares the feature page binding, which exposes one RecyclerView and observes no local fields,
 * as the 0 passed to ViewDataBinding shows.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MsPropertyDetailFragmentFeaturePageBinding extends ViewDataBinding {
    public MsPropertyDetailFragmentFeaturePageBinding(final DataBindingComponent bindingComponent, final View root, final RecyclerView pageRecycler) {
        super(bindingComponent, root, 0);
        this.pageRecycler=pageRecycler;
    }

    public final RecyclerView pageRecycler;

}
