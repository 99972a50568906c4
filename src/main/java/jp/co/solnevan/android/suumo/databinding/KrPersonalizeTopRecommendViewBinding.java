/*
 * Declares the recommendation-section binding: a title, a subtitle and an empty flag, together
 * with the section's RecyclerView and root layout. The subclass implements the three setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class KrPersonalizeTopRecommendViewBinding extends ViewDataBinding {
    public String title;
    public Boolean isEmpty;
    public String subtitle;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;

    /**
     * The parameter order differs from the other bindings: the view and root layout come before
     * the binding component. Callers must pass arguments in exactly this order.
     */
    public KrPersonalizeTopRecommendViewBinding(View view, LinearLayout rootLayout, DataBindingComponent bindingComponent, RecyclerView recyclerView){super(bindingComponent, view, 0);this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public abstract void setIsEmpty(Boolean isEmpty);

}
