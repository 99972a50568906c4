/*
 * Declares a keyword list row binding with setters for favorite, enabled, click listener and text,
 * and the fields they fill. getClickListener returns mClickListener as a View.OnClickListener,
 * which compiles because InquiryConfirmClickListener is one.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class RentKeywordListItemBinding extends ViewDataBinding {

  public RentKeywordListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setFavorite(Boolean Favorite);
  public abstract void setEnabled(Boolean Enabled);
  public abstract void setClickListener(View.OnClickListener ClickListener);
  public abstract void setText(CharSequence Text);

  public InquiryConfirmClickListener mClickListener;
  public CharSequence mText;
  /**
   * Both flags are boxed and stay null until their setter runs.
   */
  public Boolean mFavorite;
  public Boolean mEnabled;

    public Boolean getFavorite() {
        return mFavorite;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public CharSequence getText() {
        return mText;
    }
}
