/*
 * Holds the views of a photo action item: a container layout, a title, reservation and inquiry
 * buttons and a my-list button. All are final fields set once by the constructor. No variables are
 * bound, so the binding itself writes nothing to these views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideActionMylistButton;

public abstract class KrPhotoActionItemFragmentBinding extends ViewDataBinding{
  public final LinearLayout actionLinearLayout;
  public final TextView titleTextView;
  public final ButtonsView reservationButtonsView;
  public final BuyPhotoSlideActionMylistButton mylistButton;
  public final ButtonsView inquiryButtonsView;

  public KrPhotoActionItemFragmentBinding(DataBindingComponent bindingComponent, View root,
      LinearLayout actionLinearLayout, TextView titleTextView, ButtonsView reservationButtonsView,
      BuyPhotoSlideActionMylistButton mylistButton, ButtonsView inquiryButtonsView) {
    // Zero local fields are registered, since nothing in this layout is observed for changes.
    super(bindingComponent, root, 0);
    this.actionLinearLayout = actionLinearLayout;
    this.titleTextView = titleTextView;
    this.reservationButtonsView = reservationButtonsView;
    this.mylistButton = mylistButton;
    this.inquiryButtonsView = inquiryButtonsView;
  }
}
