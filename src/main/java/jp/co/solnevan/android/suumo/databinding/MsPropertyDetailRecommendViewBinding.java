/*
 * Abstract binding for the recommend view that exposes its recycler view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailRecommendViewBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public MsPropertyDetailRecommendViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
