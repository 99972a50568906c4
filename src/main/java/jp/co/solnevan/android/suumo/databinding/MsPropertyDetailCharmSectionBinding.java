/*
 * Exposes the single charms slide view of a property detail section. It declares no variables or
 * observed fields, so the binding holds only this view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView;

public abstract class MsPropertyDetailCharmSectionBinding extends ViewDataBinding {

    public final MsCharmsSlideView charmsSlideView;

    public MsPropertyDetailCharmSectionBinding(DataBindingComponent bindingComponent, View root_, MsCharmsSlideView charmsSlideView) {
        super(bindingComponent, root_, 0);
        this.charmsSlideView = charmsSlideView;
    }
}
