/*
 * Abstract binding with one public string, mActionText, and an abstract setter for it; the
 * constructor passes its arguments straight to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentRentconditionsActionBinding extends ViewDataBinding {
    public String mActionText;

    public abstract void setActionText(String ActionText);

    public RentRentconditionsActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
