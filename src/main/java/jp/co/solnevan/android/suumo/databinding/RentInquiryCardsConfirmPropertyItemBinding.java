/*
 * Abstract binding for one property row of the confirm screen, storing an item and two listeners.
 * The listener setters accept any View.OnClickListener while the fields are typed
 * PropertyClickListener, so implementations must narrow the type. The getters widen it back to
 * View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.PropertyClickListener;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmVariable;

public abstract class RentInquiryCardsConfirmPropertyItemBinding extends ViewDataBinding {
  public RentInquiryCardsConfirmVariable mItem;
  public PropertyClickListener mDetailClickListener;
  public PropertyClickListener mEditClickListener;

  /**
   * The binding component is typed Object here and is handed to the superclass unchanged, together
   * with the given local field count.
   */
  public RentInquiryCardsConfirmPropertyItemBinding(Object bindingComponent, View root_,
      int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }
  public abstract void setItem(RentInquiryCardsConfirmVariable item);
  public abstract void setEditClickListener(View.OnClickListener editClickListener);
  public abstract void setDetailClickListener(View.OnClickListener detailClickListener);

  public RentInquiryCardsConfirmVariable getItem() {
    return mItem;
  }

  public View.OnClickListener getDetailClickListener() {
    return mDetailClickListener;
  }

  public View.OnClickListener getEditClickListener() {
    return mEditClickListener;
  }
}
