/*
 * Holds a station row's separator, check box, container and label. The constructor takes the root
 * first and the binding component last, an order unlike the other bindings here that callers must
 * follow. Zero local fields are passed to super.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MatchingConditionStationItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final LinearLayout containerLayout;
    public final View separatorView;
    public final TextView labelTextView;

    public MatchingConditionStationItemBinding(View _root
        , View separatorView
        , CheckBox checkBox
        , LinearLayout containerLayout
        , TextView labelTextView
        , DataBindingComponent _bindingComponent
        ) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.containerLayout = containerLayout;
        this.separatorView = separatorView;
        this.labelTextView = labelTextView;
    }
}
