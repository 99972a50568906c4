/*
 * Declares the binding for an event list item with title and caption texts and an action button,
 * plus the ViewClickListener handler the implementation binds to that button.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsEventsViewItemBinding extends ViewDataBinding {
  public ViewClickListener mHandler;

  public final TextView titleView;

  public final Button actionButton;

  public final TextView captionView;

  public MsEventsViewItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleView, Button actionButton, TextView captionView) {
    // Zero local fields, so no observable object is watched.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.captionView = captionView;
  }

  public abstract void setHandler(View.OnClickListener handler);
}
