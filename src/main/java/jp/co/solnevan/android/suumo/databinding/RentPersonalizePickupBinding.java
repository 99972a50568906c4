package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds three pickup cards, numbered 1 to 3. Each card is a LinearLayout plus its own list-item
 * binding.
 */
public abstract class RentPersonalizePickupBinding extends ViewDataBinding {
  public final LinearLayout itemLayout1;

  public final RentPersonalizePickupListItemBinding mItemBinding1;

  public final LinearLayout itemLayout2;

  public final RentPersonalizePickupListItemBinding mItemBinding2;

  public final LinearLayout itemLayout3;

  public final RentPersonalizePickupListItemBinding mItemBinding3;

  public RentPersonalizePickupBinding(DataBindingComponent _bindingComponent,
      View _root, LinearLayout itemLayout1,
      RentPersonalizePickupListItemBinding itemBinding1, LinearLayout itemLayout2,
      RentPersonalizePickupListItemBinding itemBinding2, LinearLayout itemLayout3,
      RentPersonalizePickupListItemBinding itemBinding3) {
    // 3 is the local field count, one observed slot per nested item binding. It must match the
    // three cases in the subclass's onFieldChange.
    super(_bindingComponent, _root, 3);
    this.itemLayout1 = itemLayout1;
    this.mItemBinding1 = itemBinding1;
    this.itemLayout2 = itemLayout2;
    this.mItemBinding2 = itemBinding2;
    this.itemLayout3 = itemLayout3;
    this.mItemBinding3 = itemBinding3;
  }
}
