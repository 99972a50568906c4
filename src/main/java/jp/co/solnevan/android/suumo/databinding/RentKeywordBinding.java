/*
 * Holds the keyword screen's text field, list and toolbar, plus a favorite flag and an
 * InquiryConfirmClickListener. The subclass implements the two setters, which store the value in
 * the matching field and schedule a rebind, and the getters read the fields back.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class RentKeywordBinding extends ViewDataBinding {

  public final EditText editText;


  public final RecyclerView listView;

  public final Toolbar toolbar;

  /**
   * Nullable Boolean; the subclass unboxes null as false when it sets the icon's state.
   */
  public Boolean mFavorite;

  public InquiryConfirmClickListener mClickListener;

  public RentKeywordBinding(DataBindingComponent bindingComponent, View root, EditText editText,
      RecyclerView listView, Toolbar toolbar) {
    super(bindingComponent, root, 0);
    this.editText = editText;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  public abstract void setFavorite(Boolean favorite);

  public abstract void setClickListener(InquiryConfirmClickListener clickListener);

  public Boolean getFavorite() {
    return mFavorite;
  }

  public InquiryConfirmClickListener getClickListener() {
    return mClickListener;
  }
}
