/*
 * Holds the recommend layout's views as non-null final fields: two RecyclerViews, a FrameLayout
 * container and a title TextView. It has no variables or setters, and its constructor takes the
 * views in that order after the component and root.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PersonalizeRecommendViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final TextView titleText;

    public PersonalizeRecommendViewBinding(DataBindingComponent _bindingComponent, View _root
        , RecyclerView firstRecyclerView
        , FrameLayout container
        , RecyclerView secondRecyclerView
        , TextView titleText
    ) {
        // Passes 0 local fields, so this binding watches no observable.
        super(_bindingComponent, _root, 0);
        this.firstRecyclerView = firstRecyclerView;
        this.container = container;
        this.secondRecyclerView = secondRecyclerView;
        this.titleText = titleText;
    }
}
