/*
 * Declares the binding for a section frame that holds a title TextView and a FrameLayout
 * container. It has no bound variable, so the views are reached through the two public fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrRecommendPropertyDetailSectionViewBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView titleView;

    public KrRecommendPropertyDetailSectionViewBinding(DataBindingComponent _bindingComponent, View _root,
        FrameLayout container, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.titleView = titleView;
    }
}
