/*
 * Abstract binding for the footer strip, exposing its ButtonsView and registering no observed
 * fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public abstract class MsPropertyDetailObiFooterBinding extends ViewDataBinding {
  public final ButtonsView buttonsView;

  public MsPropertyDetailObiFooterBinding(DataBindingComponent _bindingComponent, View _root,
      ButtonsView buttonsView) {
    super(_bindingComponent, _root, 0);
    this.buttonsView = buttonsView;
  }
}
