/*
 * Holds the views of a shop detail page's staff introduction section: an image, name, position,
 * staff text, two layouts and a separator. It also holds the StaffIntroductionVariable field that
 * its setter is declared to receive.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;

public abstract class BuyDetailBuyshopdetailStaffIntroductionSectionBinding extends ViewDataBinding {

  public final ImageView image;

  public final TextView name;

  public final TextView position;

  public final LinearLayout staffContentLayout;

  public final LinearLayout staffLayout;

  /**
   * Typed as plain View, so only View methods such as visibility changes are reachable without a
   * cast.
   */
  public final View staffSeperator;

  public final TextView staffText;

  /**
   * Null until set.
   */
  public BuyShopDetailActivity.StaffSection.StaffIntroductionVariable mStaffIntroductionVariable;

  /**
   * The parameters come in a different order from the field declarations. Three TextView
   * parameters sit among them, so swapping two of them still compiles but fills the wrong fields.
   */
  public BuyDetailBuyshopdetailStaffIntroductionSectionBinding(DataBindingComponent _bindingComponent,
        View _root, LinearLayout staffContentLayout, TextView name, LinearLayout staffLayout,
        TextView position, TextView staffText, ImageView image, View staffSeperator) {
      // Passes 0 as the observed-field count, so only the setter can trigger rebinds.
      super(_bindingComponent, _root, 0);
      this.staffContentLayout = staffContentLayout;
      this.name = name;
      this.staffLayout = staffLayout;
      this.position = position;
      this.staffText = staffText;
      this.image = image;
      this.staffSeperator = staffSeperator;
  }

  public abstract void setStaffIntroductionVariable(BuyShopDetailActivity.StaffSection.StaffIntroductionVariable StaffIntroductionVariable);

}
