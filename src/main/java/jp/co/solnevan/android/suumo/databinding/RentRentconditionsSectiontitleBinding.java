/*
 * Declares the section title binding: the title string and the spanned description are held as
 * fields, and each has an abstract setter that an implementation uses to store the value and
 * schedule a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentRentconditionsSectiontitleBinding extends ViewDataBinding {
  public String mTitle;

  public SpannedString mDescription;

  public RentRentconditionsSectiontitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String title);

  public abstract void setDescription(SpannedString description);
}
