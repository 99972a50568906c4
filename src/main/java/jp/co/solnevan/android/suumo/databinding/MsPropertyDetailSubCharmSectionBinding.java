/*
 * Wraps the charm section, whose only exposed view is the slide view. The constructor stores that
 * view and registers zero observed fields with ViewDataBinding, so the binding carries no
 * variables and watches no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView;

public abstract class MsPropertyDetailSubCharmSectionBinding extends ViewDataBinding {

    public final DgMsCharmsSlideView charmsSlideView;

    public MsPropertyDetailSubCharmSectionBinding(DataBindingComponent _bindingComponent, View _root,
        DgMsCharmsSlideView charmsSlideView) {
        super(_bindingComponent, _root, 0);
        this.charmsSlideView = charmsSlideView;
    }
}
