/*
 * Declares a binding for a screen with a toolbar, a RecyclerView and an included footer layout
 * whose own binding is kept as footerBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RentCityActivityBinding extends ViewDataBinding {

  public final RentSearchFlowFooterBinding footerBinding;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public RentCityActivityBinding(DataBindingComponent component, View view
    , RentSearchFlowFooterBinding footerBinding
    , RecyclerView recyclerView
    , Toolbar toolbar
    ) {
    // One observed field: the implementation watches footerBinding as local field 0.
    super(component, view, 1);
    this.footerBinding = footerBinding;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

}
