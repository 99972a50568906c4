/*
 * Holds the bulk buy top screen's views and its BuyBulkTopViewModel. This includes krTopButton,
 * the binding of an included layout whose views are reached through its own fields. getViewModel
 * returns whatever mViewModel last held, which is null before setViewModel.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyTopSearchHistoryView;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.BuyBulkTopViewModel;

public abstract class BuyBuybulktopBinding extends ViewDataBinding {

  public final Button button;

  /**
   * A nested binding rather than a view, so the included layout's views are reached through its
   * fields.
   */
  public final BuyKrtopButtonBinding krTopButton;

  public final TextView message;

  public final BuyTopSearchHistoryView topSearchHistory;

  public BuyBulkTopViewModel mViewModel;

  /**
   * The parameters come in a different order from the field declarations, so callers must pass the
   * views in this exact order.
   */
  public BuyBuybulktopBinding(DataBindingComponent _bindingComponent, View _root,
        BuyTopSearchHistoryView topSearchHistory, Button button, TextView message,
        BuyKrtopButtonBinding krTopButton) {
      // Reserves three slots for observable fields whose changes can mark this binding dirty.
      super(_bindingComponent, _root, 3);
      this.topSearchHistory = topSearchHistory;
      this.button = button;
      this.message = message;
      this.krTopButton = krTopButton;
  }

  public abstract void setViewModel(BuyBulkTopViewModel ViewModel);

    public BuyBulkTopViewModel getViewModel() {
        return mViewModel;
    }
}
