/*
 * Declares a checkbox card binding with a click listener and a boxed checked value. Both are held
 * in public fields and set through abstract setters, and the checked value may be null.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentRentrecommenddetailInquirycheckboxBinding extends ViewDataBinding {
    public View.OnClickListener mCheckboxClickListener;
    public Boolean mInquiryChecked;
    public RentRentrecommenddetailInquirycheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setCheckboxClickListener(View.OnClickListener checkboxClickListener);
    public abstract void setInquiryChecked(Boolean inquiryChecked);
}
