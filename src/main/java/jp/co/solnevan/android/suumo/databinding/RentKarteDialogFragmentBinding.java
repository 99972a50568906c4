/*
 * Holds the closeLayout FrameLayout and the RecyclerView of a dialog layout. The layout has no
 * variables, so the subclass only keeps the views, and its rebind cycle has nothing to update.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RentKarteDialogFragmentBinding extends ViewDataBinding {

  public final FrameLayout closeLayout;


  public final RecyclerView recyclerView;

  public RentKarteDialogFragmentBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout closeLayout, RecyclerView recyclerView) {
    super(bindingComponent, root, 0);
    this.closeLayout = closeLayout;
    this.recyclerView = recyclerView;
  }
}
