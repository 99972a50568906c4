/*
 * Declares the title binding of the inquiry recommends view: it holds the title TextView passed to
 * the constructor and the last title value, which implementations store and display through
 * setTitle.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentRentinquiryrecommendsviewTitleBinding extends ViewDataBinding {
  public String mTitle;
  public final TextView titleTextView;

  public RentRentinquiryrecommendsviewTitleBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleTextView) {
    super(_bindingComponent, _root, 0);
    this.titleTextView = titleTextView;
  }

  /**
   * タイトル
   */
  public abstract void setTitle(String title);
}
