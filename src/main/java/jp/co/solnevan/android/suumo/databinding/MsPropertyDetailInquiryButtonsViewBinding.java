/*
 * Abstract binding for the inquiry-buttons view that exposes only its balloon ImageView to
 * callers.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailInquiryButtonsViewBinding extends ViewDataBinding {
  public final ImageView balloonImage;

  public MsPropertyDetailInquiryButtonsViewBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView balloonImage) {
    // The 0 tells the superclass to observe no fields, so no field-change callbacks are
    // registered.
    super(_bindingComponent, _root, 0);
    this.balloonImage = balloonImage;
  }
}
