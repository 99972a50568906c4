/*
 * Base binding for the personalize history view, holding a title text view and a recycler view; it
 * declares no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MsPersonalizeHistoryViewBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView titleView;

    /**
     * Parameter order differs from the superclass call, since the root and title come before the
     * component.
     */
    public MsPersonalizeHistoryViewBinding(View root, TextView titleView, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);

        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

}
