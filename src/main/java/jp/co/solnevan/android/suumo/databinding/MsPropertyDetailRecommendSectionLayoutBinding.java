/*
 * Abstract binding for the recommend section layout that stores its outer linear layout, the
 * recommend view and a top margin view. These become final fields in the order the constructor
 * receives them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailRecommendSectionLayoutBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout recommendLayout;
    public final jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView recommendView;
    public final android.view.View topMarginView;

    public MsPropertyDetailRecommendSectionLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.LinearLayout recommendLayout
        , jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView recommendView
        , android.view.View topMarginView
        ) {
        // Zero observed fields; the binding only carries references.
        super(bindingComponent, root, 0);
        this.recommendLayout = recommendLayout;
        this.recommendView = recommendView;
        this.topMarginView = topMarginView;
    }
}
