/*
 * Base class for a recommend layout that holds four views as final fields: two RecyclerViews, a
 * progress FrameLayout and a title TextView. It declares no binding variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MsPersonalizeRecommendViewBinding extends ViewDataBinding {

    public final RecyclerView dummyRecyclerview;
    public final FrameLayout progress;
    public final RecyclerView recyclerView;
    public final TextView titleTextview;


    /**
     * Passes 0 to ViewDataBinding as the number of observed local fields, so no change listeners
     * exist. Each view is stored exactly as passed.
     */
    public MsPersonalizeRecommendViewBinding(DataBindingComponent _bindingComponent, View _root,
            RecyclerView dummyRecyclerview,
            FrameLayout progress, RecyclerView recyclerView, TextView titleTextview) {
        super(_bindingComponent, _root, 0);
        this.dummyRecyclerview = dummyRecyclerview;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.titleTextview = titleTextview;
    }
}
