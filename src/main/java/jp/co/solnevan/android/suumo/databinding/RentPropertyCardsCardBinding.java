/*
 * Declares the typed handle for a single property card. It holds a fixed CardView reference and
 * one bindable item, which the subclass's setItem stores in mItem. The card's views get their
 * values from that item on the next binding pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsItemVariable;

public abstract class RentPropertyCardsCardBinding extends ViewDataBinding {
  public final CardView cardView;

  public RentPropertyCardsItemVariable mItem;

  public RentPropertyCardsCardBinding(DataBindingComponent _bindingComponent,
      View _root, CardView cardView) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
  }

  public abstract void setItem(RentPropertyCardsItemVariable item);
}
