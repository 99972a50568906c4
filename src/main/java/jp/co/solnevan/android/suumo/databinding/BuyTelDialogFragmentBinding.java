/*
 * Declares the binding of a dialog layout, with final references to its content, title, subtitle,
 * message and note views and its buttons, plus one BuyTelDialogFragment.Variable held in
 * mVariable. The variable is set through the abstract setVariable overload and read back through
 * getVariable.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragment;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public abstract class BuyTelDialogFragmentBinding extends ViewDataBinding {
  public BuyTelDialogFragment.Variable mVariable;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final ButtonsView buttons;

  public final TextView subtitleText;

  public final LinearLayout mainLayout;

  public final TextView messageText;

  public final LinearLayout secondLayout;

  public final TextView note1Text;

  public final TextView note2Text;

  public final TextView note3Text;

  public BuyTelDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout contentLayout, TextView titleText, ButtonsView buttons, TextView subtitleText,
      LinearLayout mainLayout, TextView messageText, LinearLayout secondLayout, TextView note1Text,
      TextView note2Text, TextView note3Text) {
    // Passing 0 tells ViewDataBinding that this binding keeps no observable local fields.
    super(_bindingComponent, _root, 0);
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.buttons = buttons;
    this.subtitleText = subtitleText;
    this.mainLayout = mainLayout;
    this.messageText = messageText;
    this.secondLayout = secondLayout;
    this.note1Text = note1Text;
    this.note2Text = note2Text;
    this.note3Text = note3Text;
  }

  /**
   * Overloads ViewDataBinding's setVariable(int, Object) by parameter type rather than overriding
   * it.
   */
  public abstract void setVariable(BuyTelDialogFragment.Variable variable);

  /**
   * Returns mVariable as stored, which is null until something assigns it.
   */
  public BuyTelDialogFragment.Variable getVariable() {
    return mVariable;
  }
}
