/*
 * Declares the other-conditions screen binding: it holds the submit button and the toolbar, keeps
 * the RentOtherConditionsViewModel passed to setViewModel, and returns it from getViewModel.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsViewModel;

public abstract class RentRentotherconditionsBinding extends ViewDataBinding {
  public RentOtherConditionsViewModel mViewModel;

  public final Button submitButton;

  public final Toolbar toolbar;

  public RentRentotherconditionsBinding(DataBindingComponent _bindingComponent, View _root,
      Button submitButton, Toolbar toolbar) {
    // Passes four as the local field count, which sizes the base class's tracking of observed
    // fields.
    super(_bindingComponent, _root, 4);
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(RentOtherConditionsViewModel viewModel);

    public RentOtherConditionsViewModel getViewModel() {
        return mViewModel;
    }
}
