/*
 * Holds typed references to a section's linear container and its comparison view, so callers reach
 * both without looking up ids; the subclass supplies all binding behaviour.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;

public abstract class MsPropertyDetailComparisonSectionLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final MsPropertyDetailComparisonView comparisonView;

    public MsPropertyDetailComparisonSectionLayoutBinding(DataBindingComponent bindingComponent, View root_, LinearLayout container, MsPropertyDetailComparisonView comparisonView) {
        // The last argument of 0 tells the base class this layout observes no local fields, so
        // there is nothing for onFieldChange to route.
        super(bindingComponent, root_, 0);
        this.container = container;
        this.comparisonView = comparisonView;
    }
}
