/*
 * Abstract binding for the detail fragment layout that holds its twelve views as final fields:
 * title and subtitle texts, a date text, a price text with its layout, note title and note texts,
 * three InfoTables, a PictView and a header ButtonsView. It registers no observed fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;

public abstract class MsPropertyDetailObiFragmentBinding extends ViewDataBinding {
  public final TextView dateText;

  public final ButtonsView headerButtonsView;

  public final InfoTable infoTableOne;

  public final InfoTable infoTableThree;

  public final InfoTable infoTableTwo;

  public final TextView noteTitleTextView;

  public final TextView notesTextView;

  public final PictView pictView;

  public final TextView priceTextView;

  public final LinearLayout priceTextViewLayout;

  public final TextView subTitleTextView;

  public final TextView titleTextView;

  /**
   * Callers must pass the views in this parameter order, which differs from the field order. Seven
   * of the arguments are TextViews and three are InfoTables, so a swap among them still compiles
   * but fills the wrong fields.
   */
  public MsPropertyDetailObiFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      InfoTable infoTableOne, TextView dateText, TextView noteTitleTextView,
      InfoTable infoTableTwo, TextView priceTextView, LinearLayout priceTextViewLayout,
      TextView notesTextView, ButtonsView headerButtonsView, TextView subTitleTextView,
      TextView titleTextView, InfoTable infoTableThree, PictView pictView) {
    super(_bindingComponent, _root, 0);
    this.infoTableOne = infoTableOne;
    this.dateText = dateText;
    this.noteTitleTextView = noteTitleTextView;
    this.infoTableTwo = infoTableTwo;
    this.priceTextView = priceTextView;
    this.priceTextViewLayout = priceTextViewLayout;
    this.notesTextView = notesTextView;
    this.headerButtonsView = headerButtonsView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
    this.infoTableThree = infoTableThree;
    this.pictView = pictView;
  }
}
