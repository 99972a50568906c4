/*
 * Holds the single FrameLayout of the loading row, passed in already found and kept final; with 0
 * observed fields and no variables, nothing is bound to it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyListItemRecommendLoadingBinding extends ViewDataBinding {
    public final FrameLayout loadingLayout;

    public MsPropertyListItemRecommendLoadingBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout loadingLayout) {
        super(_bindingComponent, _root, 0);
        this.loadingLayout = loadingLayout;
    }
}
