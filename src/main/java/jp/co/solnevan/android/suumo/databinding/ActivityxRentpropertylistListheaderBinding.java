/*
 * Base binding for the rent list header, with no views or variables. It only forwards the
 * component, root and observed-field count.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityxRentpropertylistListheaderBinding extends ViewDataBinding {
  public ActivityxRentpropertylistListheaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
  }

}
