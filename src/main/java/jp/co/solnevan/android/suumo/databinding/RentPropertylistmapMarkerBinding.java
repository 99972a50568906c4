/*
 * Abstract binding for a marker layout with one TextView, kept in getText; it observes no local
 * fields, so it passes a count of 0 to the base class.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertylistmapMarkerBinding extends ViewDataBinding {
  public final TextView getText;

  public RentPropertylistmapMarkerBinding(DataBindingComponent dataBindingComponent, View root, TextView text) {
    super(dataBindingComponent, root, 0);
    getText = text;
  }
}
