/*
 * Declares the binding for an event dialog with title, caption, note and body texts and a
 * ViewClickListener handler that the implementation attaches to a button.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsEventDialogFragmentBinding extends ViewDataBinding {
  /**
   * Set through setHandler, whose implementation both stores it and schedules the rebind that
   * applies it.
   */
  public ViewClickListener mHandler;

  public final TextView bodyView;

  public final TextView captionView;

  public final TextView noteView;

  public final TextView titleView;

  public MsEventDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      TextView bodyView, TextView captionView, TextView noteView, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.bodyView = bodyView;
    this.captionView = captionView;
    this.noteView = noteView;
    this.titleView = titleView;
  }

  public abstract void setHandler(View.OnClickListener handler);
}
