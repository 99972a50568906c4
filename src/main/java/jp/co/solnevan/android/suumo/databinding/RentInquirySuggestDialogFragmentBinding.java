/*
 * Base binding for a suggestion dialog layout holding a headline, description, message, checked
 * state and three kinds of click listener. The static inflate builds it from the dialog layout
 * with the default binding component. Getters return whatever the setters last stored, and
 * implementations push those values to views on the next rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;
import app.rentdetail.RentDetailClickListener;

public abstract class RentInquirySuggestDialogFragmentBinding extends ViewDataBinding {
  /**
   * Boxed and nullable, and a null value is bound as unchecked.
   */
  public Boolean mChecked;
  /**
   * Stored as RentDetailClickListener although the setters accept any View.OnClickListener, so
   * implementations cast.
   */
  public RentDetailClickListener mFirstLayoutClickListener;
  public RentDetailClickListener mSecondLayoutClickListener;
  public InquiryConfirmClickListener mRootClickListener;
  public SpannedString mHeadline;
  public SpannedString mDescription;
  public String mMessage;

  public abstract void setChecked(Boolean checked);

  public abstract void setRootClickListener(InquiryConfirmClickListener rootClickListener);

  public abstract void setSecondLayoutClickListener(View.OnClickListener secondLayoutClickListener);

  public abstract void setFirstLayoutClickListener(View.OnClickListener firstLayoutClickListener);

  public abstract void setMessage(String message);

  public abstract void setDescription(SpannedString description);

  public abstract void setHeadline(SpannedString headline);

  /**
   * The component is taken as Object and passed straight to ViewDataBinding.
   */
  public RentInquirySuggestDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    public static RentInquirySuggestDialogFragmentBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root has no parent and
        // must be added by the caller.
        return ViewDataBinding.<RentInquirySuggestDialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_rent_dialog_rentinquirysuggestdialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public Boolean getChecked() {
        return mChecked;
    }

    public InquiryConfirmClickListener getRootClickListener() {
        return mRootClickListener;
    }

    /**
     * Returns the stored listener widened to View.OnClickListener.
     */
    public View.OnClickListener getSecondLayoutClickListener() {
        return mSecondLayoutClickListener;
    }

    public View.OnClickListener getFirstLayoutClickListener() {
        return mFirstLayoutClickListener;
    }

    public String getMessage() {
        return mMessage;
    }

    public SpannedString getDescription() {
        return mDescription;
    }

    public SpannedString getHeadline() {
        return mHeadline;
    }
}
