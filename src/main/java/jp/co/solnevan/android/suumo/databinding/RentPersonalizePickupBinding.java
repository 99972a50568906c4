/*
 * Declares the view binding for a layout of three pickup sections. Each section's container and
 * the card binding nested in it are final fields, fixed once the constructor runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the three pickup cards: retention, three-visit and mylist. Each card is a LinearLayout plus its own list-item
 * binding.
 */
public abstract class RentPersonalizePickupBinding extends ViewDataBinding {
  public final LinearLayout retentionContainer;

  /**
   * Filled from the constructor's itemBinding1, while threeVisitItem and mylistItem take
   * itemBinding2 and itemBinding3.
   */
  public final RentPersonalizePickupListItemBinding retentionItem;

  public final LinearLayout threeVisitContainer;

  public final RentPersonalizePickupListItemBinding threeVisitItem;

  public final LinearLayout mylistContainer;

  public final RentPersonalizePickupListItemBinding mylistItem;

  public RentPersonalizePickupBinding(DataBindingComponent _bindingComponent,
      View _root, LinearLayout retentionContainer,
      RentPersonalizePickupListItemBinding itemBinding1, LinearLayout threeVisitContainer,
      RentPersonalizePickupListItemBinding itemBinding2, LinearLayout mylistContainer,
      RentPersonalizePickupListItemBinding itemBinding3) {
    // Passes 3 as the number of observed local fields, one per nested card binding, so the
    // subclass's onFieldChange switches on ids 0 to 2.
    super(_bindingComponent, _root, 3);
    this.retentionContainer = retentionContainer;
    this.retentionItem = itemBinding1;
    this.threeVisitContainer = threeVisitContainer;
    this.threeVisitItem = itemBinding2;
    this.mylistContainer = mylistContainer;
    this.mylistItem = itemBinding3;
  }
}
