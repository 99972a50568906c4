/*
 * Holds the spacer view of a layout that binds no variables. The view is handed in by the caller,
 * and no observable fields are tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrPremiumArticleReportSpacerViewBinding extends ViewDataBinding {
    public final View spacerView;

    public KrPremiumArticleReportSpacerViewBinding(DataBindingComponent bindingComponent, View root, View spacerView) {
        super(bindingComponent, root, 0);
        this.spacerView = spacerView;
    }
}
