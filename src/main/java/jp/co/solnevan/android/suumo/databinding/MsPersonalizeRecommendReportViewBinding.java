/*
 * Base class for a recommend-report layout that holds five views as final fields: two title
 * TextViews, two RecyclerViews and a progress FrameLayout. It declares no binding variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MsPersonalizeRecommendReportViewBinding extends ViewDataBinding {

    public final TextView bottomTitleTextview;
    public final RecyclerView dummyRecyclerview;
    public final FrameLayout progress;
    public final RecyclerView recyclerView;
    public final TextView topTitleTextview;


    /**
     * Passes 0 to ViewDataBinding as the number of observed local fields, so nothing here is
     * watched for changes. The views are stored as given.
     */
    public MsPersonalizeRecommendReportViewBinding(DataBindingComponent _bindingComponent, View _root,
            TextView bottomTitleTextview,
            RecyclerView dummyRecyclerview, FrameLayout progress, RecyclerView recyclerView,
            TextView topTitleTextview) {
        super(_bindingComponent, _root, 0);
        this.bottomTitleTextview = bottomTitleTextview;
        this.dummyRecyclerview = dummyRecyclerview;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.topTitleTextview = topTitleTextview;
    }
}
