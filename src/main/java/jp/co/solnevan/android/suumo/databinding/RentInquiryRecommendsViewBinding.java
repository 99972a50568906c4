/*
 * Base binding for a recommendation list view that exposes only the LinearLayout holding its
 * items. It declares no variables and watches no observable fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentInquiryRecommendsViewBinding extends ViewDataBinding {
    public final LinearLayout itemsLayout;

  public RentInquiryRecommendsViewBinding(DataBindingComponent _bindingComponent, View _root,
        LinearLayout itemsLayout) {
    super(_bindingComponent, _root, 0);
    this.itemsLayout = itemsLayout;
  }
}
