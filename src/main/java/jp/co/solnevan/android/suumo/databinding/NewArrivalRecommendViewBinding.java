/*
 * Exposes the recycler view of a recommendation layout as a final field, and gives the base
 * binding a count of zero observable fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NewArrivalRecommendViewBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;


    public NewArrivalRecommendViewBinding(DataBindingComponent bindingComponent, View root_
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root_, 0);
        this.recyclerView = recyclerView;
    }

}
