/*
 * Declares the binding for a layout whose only exposed view is a RecyclerView, with no observed
 * fields and no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RentPersonalizePropertyListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public RentPersonalizePropertyListBinding(DataBindingComponent _bindingComponent,
      View _root, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
