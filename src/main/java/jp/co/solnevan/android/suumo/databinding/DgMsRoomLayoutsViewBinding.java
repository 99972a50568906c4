/*
 * Declares the typed view fields and the one click-listener variable for a room-layout card. The
 * constructor receives views already located in the inflated layout and keeps them as final
 * references. The concrete subclass implements the abstract setter: it stores the listener and
 * reapplies it to the card.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public abstract class DgMsRoomLayoutsViewBinding extends ViewDataBinding {
  public View.OnClickListener mClickListener;

  public final AspectImageView imageView;

  public final TextView areaTextView;

  public final TextView priceTextView;

  public final TextView roomLayoutTextView;

  public final TextView typeTextView;

  public DgMsRoomLayoutsViewBinding(Object _bindingComponent, View _root,
      AspectImageView imageView, TextView areaTextView, TextView priceTextView,
      TextView roomLayoutTextView, TextView typeTextView) {
    // Zero local observable fields: nothing in this layout observes a changing object, so updates
    // come only through the setter.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.areaTextView = areaTextView;
    this.priceTextView = priceTextView;
    this.roomLayoutTextView = roomLayoutTextView;
    this.typeTextView = typeTextView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
