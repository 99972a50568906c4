/*
 * Declares a telephone row body with three TextViews: telHeadView, telLabelView and telNumberView.
 * It has no bound variables, so zero observable fields are passed to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailInfoTableTelRowBodyBinding extends ViewDataBinding {
    public final TextView telHeadView;
    public final TextView telLabelView;
    public final TextView telNumberView;

    public KrPropertyDetailInfoTableTelRowBodyBinding(DataBindingComponent _bindingComponent, View _root
        , TextView telHeadView
        , TextView telLabelView
        , TextView telNumberView
    ) {
        // With nothing bound, these views are only held for callers to fill in directly.
        super(_bindingComponent, _root, 0);
        this.telHeadView = telHeadView;
        this.telLabelView = telLabelView;
        this.telNumberView = telNumberView;
    }
}
