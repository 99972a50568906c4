/*
 * Declares a binding that exposes a root constraint layout and its Flow helper, both taken from
 * the subclass, and has no data variables to bind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailRecommendTagsViewBinding extends ViewDataBinding {
    public final Flow flow;
    public final ConstraintLayout rootLayout;

    public KrPropertyDetailRecommendTagsViewBinding(DataBindingComponent _bindingComponent, View _root, Flow flow, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.flow = flow;
        this.rootLayout = rootLayout;
    }

}
