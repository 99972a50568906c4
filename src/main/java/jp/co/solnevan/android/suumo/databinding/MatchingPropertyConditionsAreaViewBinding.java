package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.DialogClickListener;

/**
 * Binding for the area card. The setter takes View.OnClickListener, but mHandler is typed
 * DialogClickListener.
 */
public abstract class MatchingPropertyConditionsAreaViewBinding extends ViewDataBinding {
    public final TextView areaTextView;
    public DialogClickListener mHandler;

    public abstract void setClickListener(View.OnClickListener listener);

    public MatchingPropertyConditionsAreaViewBinding(DataBindingComponent _bindingComponent, View _root, TextView areaTextView) {
        super(_bindingComponent, _root, 0);
        this.areaTextView = areaTextView;
    }
}
