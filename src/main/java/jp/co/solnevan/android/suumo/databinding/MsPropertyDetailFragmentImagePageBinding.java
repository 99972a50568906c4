/*
 * Abstract binding base whose only view reference is a RecyclerView, stored once at construction
 * and never reassigned.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MsPropertyDetailFragmentImagePageBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public MsPropertyDetailFragmentImagePageBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        // Zero observable local fields are declared to ViewDataBinding, so nothing is registered
        // for change callbacks.
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }
}
