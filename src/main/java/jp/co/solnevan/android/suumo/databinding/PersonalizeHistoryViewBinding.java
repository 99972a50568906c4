/*
 * Holds the history layout's two views, a RecyclerView and a TextView, as non-null final fields
 * for direct access. It declares no variables, and its constructor takes the root and text view
 * before the component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PersonalizeHistoryViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    public PersonalizeHistoryViewBinding(View _root, TextView textView, DataBindingComponent _bindingComponent
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}
