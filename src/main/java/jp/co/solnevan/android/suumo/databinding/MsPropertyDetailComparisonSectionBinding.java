/*
 * Exposes the one frame layout that serves as the comparison container of a property detail
 * section. The binding declares no variables and observes no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailComparisonSectionBinding extends ViewDataBinding {

    public final FrameLayout comparisonContainer;

    public MsPropertyDetailComparisonSectionBinding(DataBindingComponent bindingComponent, View root_, FrameLayout comparisonContainer) {
        super(bindingComponent, root_, 0);
        this.comparisonContainer = comparisonContainer;
    }
}
