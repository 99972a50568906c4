/*
 * Declares the variables of the phone-suggestion dialog layout: click, inquiry and suggest
 * listeners, a suggestion text, and the same parameter type as the call dialog. The implementation
 * stores each value and schedules a rebind, and inflate builds the binding from this layout
 * resource.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto;

public abstract class RentTelSuggestDialogFragmentBinding extends ViewDataBinding {

    public View.OnClickListener mClickListener;

    public View.OnClickListener mInquiryListener;

    public String mSuggestText;

    /**
     * Written by setSuggestListener, whose name differs from the field's name.
     */
    public View.OnClickListener mRentTelSuggestListener;

    public RentTelDialogParamDto mParam;

    public RentTelSuggestDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // _localFieldCount is passed through; the implementation gives 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSuggestText(String suggestText);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setSuggestListener(View.OnClickListener suggestListener);

    public abstract void setInquiryListener(View.OnClickListener inquiryListener);

    public abstract void setParam(RentTelDialogParamDto param);

    public String getSuggestText() {
        return mSuggestText;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public View.OnClickListener getInquiryListener() {
        return mInquiryListener;
    }

    public RentTelDialogParamDto getParam() {
        return mParam;
    }

    public static RentTelSuggestDialogFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Delegates to ViewDataBinding.inflateInternal with the
        // fragment_rent_dialog_renttelsuggestdialog layout; attachToRoot decides whether the
        // inflated view is added to root.
        return ViewDataBinding.<RentTelSuggestDialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_rent_dialog_renttelsuggestdialog, root, attachToRoot, component);
    }
}
