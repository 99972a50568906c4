/*
 * Base binding for a published-property card: it holds the CardView passed in and the
 * PropertyVariable that setPublishedProperty stores in the subclass; this class has no getter for
 * it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPublishedPropertyCassetteViewHolder;

public abstract class CalsaDexPublishedPropertyItemBinding extends ViewDataBinding {
  public CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable propertyVariable;
  public final CardView cardView;

  public CalsaDexPublishedPropertyItemBinding(DataBindingComponent _bindingComponent,
      View _root, CardView cardView) {
    // Zero local fields, so the binding observes nothing.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
  }

  public abstract void setPublishedProperty(
      CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable publishedProperty);
}
