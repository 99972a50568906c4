/*
 * Holds the annotation text view and image view of a layout, together with one listener variable,
 * mPremiumSheet. The subclass implements its setter so that a change schedules a rebind, and that
 * rebind wires the listener onto the image.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public abstract class MsJukatsuViewBinding extends ViewDataBinding {
  public final android.widget.TextView annotationTextView;
  public final jp.co.solnevan.android.suumo.legacy.ui.AspectImageView imageView;
  // variables
    public jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener mPremiumSheet;

  /**
   * Parameter order differs from the base call: root comes first here and bindingComponent third.
   */
  public MsJukatsuViewBinding(View root, TextView annotationTextView, DataBindingComponent bindingComponent,
      AspectImageView imageView) {
    super(bindingComponent, root, 0);
    this.annotationTextView = annotationTextView;
    this.imageView = imageView;
  }
  public abstract void setPremiumSheet(jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener PremiumSheet);
}
