/*
 * Declares the bindable variables and fixed child views of a list row layout that offers a
 * matching-condition lead, and a concrete subclass stores each variable and pushes it into the
 * views. Callers should set text, a visibility flag and three click listeners through the abstract
 * setters rather than the public fields, because only the setters mark the binding for a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.MatchingConditionLeadClickListener;

public abstract class BuyPropertyListMatchingConditionLeadBinding extends ViewDataBinding {
  public String descriptionText;

  public String labelText;

  public String appealText;

  public MatchingConditionLeadClickListener rowItem;

  /**
   * Typed as MultiClickListener, but its setter accepts any View.OnClickListener, so this field
   * can stay null even when a listener is bound.
   */
  public MultiClickListener clickListener;

  public MatchingConditionLeadClickListener headerItem;

  public Boolean visibleFlag;

  public final ImageView busButton;

  public final FrameLayout rootLayout;

  public final Spinner kodomoSpinner;

  public final Spinner otonaSpinner;

  public BuyPropertyListMatchingConditionLeadBinding(DataBindingComponent _bindingComponent,
      View _root, ImageView busButton, FrameLayout rootLayout, Spinner kodomoSpinner,
      Spinner otonaSpinner) {
    super(_bindingComponent, _root, 0);
    this.busButton = busButton;
    this.rootLayout = rootLayout;
    this.kodomoSpinner = kodomoSpinner;
    this.otonaSpinner = otonaSpinner;
  }

  public abstract void setRowItem(MatchingConditionLeadClickListener rowItem);

  public abstract void setVisibleFlag(Boolean visibleFlag);

  public abstract void setLabelText(String labelText);

  public abstract void setDescriptionText(String descriptionText);

  public abstract void setAppealText(String appealText);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setHeaderItem(MatchingConditionLeadClickListener headerItem);
}
