/*
 * Declares the variables of the map list's zero-result layout: a click listener, an icon, price
 * text, a subtitle, a title and a visibility flag. Each abstract setter is meant to store its
 * value and schedule a rebind that pushes that one value to its view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityxMspropertylistmapZeroLayoutBinding extends ViewDataBinding {

  /**
   * Bound to the layout's button through safeClick.
   */
  public View.OnClickListener mClickListener;

  /**
   * Shown at the left of the button at its intrinsic size; null removes the left icon.
   */
  public Drawable mIconDrawable;

  public String mPriceText;

  public String mSubtitle;

  public String mTitle;

  /**
   * Boxed, so null can be stored and is passed through to the adapter unchanged.
   */
  public Boolean mVisible;

  /**
   * The observed-field count passes straight through to ViewDataBinding.
   */
  public ActivityxMspropertylistmapZeroLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setIconDrawable(Drawable iconDrawable);

  public abstract void setPriceText(String priceText);

  public abstract void setSubtitle(String subtitle);

  public abstract void setTitle(String title);

  public abstract void setVisible(Boolean visible);

}
