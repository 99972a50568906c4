/*
 * Holds the city list screen's prefecture label and RecyclerView; it binds no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MatchingPropertyConditionsCityFragmentBinding extends ViewDataBinding {
    public final TextView prefectureView;
    public final RecyclerView recyclerView;

    /**
     * Unlike the other bindings here, the root comes first and the binding component third, so
     * callers must follow this order.
     */
    public MatchingPropertyConditionsCityFragmentBinding(View _root, TextView prefectureView, DataBindingComponent _bindingComponent, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.prefectureView = prefectureView;
        this.recyclerView = recyclerView;
    }
}
