/*
 * Base binding for the published-property loading layout; it binds no variable and only keeps the
 * root LinearLayout handed in by the caller.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CalsaDexPublishedPropertyLoadingBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public CalsaDexPublishedPropertyLoadingBinding(DataBindingComponent _bindingComponent,
      View _root, LinearLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
