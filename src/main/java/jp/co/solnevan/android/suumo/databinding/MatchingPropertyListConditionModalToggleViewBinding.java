/*
 * Base binding for a toggle row that exposes its checkbox ImageView and stores one click listener.
 * setClickListener is left to the subclass, which marks the listener dirty and schedules a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MatchingPropertyListConditionModalToggleViewBinding extends ViewDataBinding {
    public final ImageView checkboxImageView;
    public View.OnClickListener mClickListener;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public MatchingPropertyListConditionModalToggleViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView checkboxImageView) {
        super(_bindingComponent, _root, 0);
        this.checkboxImageView = checkboxImageView;
    }
}
