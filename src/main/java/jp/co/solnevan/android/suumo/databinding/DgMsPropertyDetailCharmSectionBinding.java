/*
 * Abstract base exposing one DgMsCharmsSlideView for the charm section; it registers zero
 * observable fields with ViewDataBinding and keeps the view in a final field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView;

public abstract class DgMsPropertyDetailCharmSectionBinding extends ViewDataBinding {
    public final DgMsCharmsSlideView charmsSlideView;

    public DgMsPropertyDetailCharmSectionBinding(DataBindingComponent bindingComponent, View root
        , DgMsCharmsSlideView charmsSlideView
        ) {
        super(bindingComponent, root, 0);
        this.charmsSlideView = charmsSlideView;
    }
}
