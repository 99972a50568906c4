/*
 * Abstract binding for a layout with one check box: it exposes the CheckBox view, keeps the last
 * value given to setChecked in mChecked and declares no observable fields (count 0).
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BuyInquiryFinishMessageBinding extends ViewDataBinding {
    public Boolean mChecked;

    public final CheckBox checkBox;

    public abstract void setChecked(Boolean checked);

    public BuyInquiryFinishMessageBinding(DataBindingComponent bindingComponent, View root, CheckBox checkBox) {
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
    }
}
