/*
 * Subclasses implement the three setters and decide how the stored values reach the views. The
 * constructor forwards the binding component and root view with a local field count of 0 and keeps
 * the two views it receives. The listener and completion fields are public and stay null until
 * their setters run.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.MatchingConditionCompleteClickListener;

/**
 * Holds the icon and root layout views plus the header listener, button listener and completion
 * state.
 */
public abstract class BuyPropertyListMatchingConditionCompleteBinding extends ViewDataBinding {
    public final ImageView iconView;

    public final FrameLayout rootLayout;

    public View.OnClickListener mHeaderListener;
    public MatchingConditionCompleteClickListener mButtonListener;
    public Boolean mComplete;

    public abstract void setHeaderListener(View.OnClickListener headerListener);

    public abstract void setButtonListener(MatchingConditionCompleteClickListener buttonListener);

    public abstract void setComplete(Boolean complete);

    public BuyPropertyListMatchingConditionCompleteBinding(DataBindingComponent bindingComponent, View root
        , ImageView iconView
        , FrameLayout rootLayout
        ) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

}
