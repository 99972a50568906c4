/*
 * Declares the variables of the phone-call dialog layout: a click listener, an inquiry listener,
 * an enabled flag and the parameter object with the call details. Each abstract setter is
 * implemented to store its value and schedule a rebind, and the getters return the stored fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class RentTelDialogFragmentBinding extends ViewDataBinding {

    public View.OnClickListener mClickListener;

    public InquiryConfirmClickListener mInquiryListener;

    /**
     * Boxed, so it can be null; the implementation binds null as false.
     */
    public Boolean mEnabled;

    public RentTelDialogParamDto mParam;

    public RentTelDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // _localFieldCount is passed through unchanged; the implementation gives 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setInquiryListener(InquiryConfirmClickListener inquiryListener);

    public abstract void setParam(RentTelDialogParamDto param);

    public Boolean getEnabled() {
        return mEnabled;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public InquiryConfirmClickListener getInquiryListener() {
        return mInquiryListener;
    }

    public RentTelDialogParamDto getParam() {
        return mParam;
    }
}
