/*
 * Base binding for the telephone row: it holds the container LinearLayout passed in and the
 * TelButtonStateVariable that the subclass setter stores, which getTelButtonState returns.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.TelButtonStateVariable;

public abstract class CalsaDexInfoTableTelRowBinding extends ViewDataBinding {
  public TelButtonStateVariable mTelButtonState;
  public final LinearLayout container;

  public CalsaDexInfoTableTelRowBinding(DataBindingComponent _bindingComponent,
      View _root, LinearLayout container) {
    // No observable fields, so only the setter and invalidateAll trigger rebinds.
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  public abstract void setTelButtonState(TelButtonStateVariable telButtonState);

    public TelButtonStateVariable getTelButtonState() {
        return mTelButtonState;
    }
}
