/*
 * Declares a binding that exposes a ConstraintLayout root and the Flow helper inside it, with no
 * variables and no observed fields, so it only carries these two view references.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsFlowPictsViewBinding extends ViewDataBinding {
  public final Flow flowView;

  public final ConstraintLayout rootLayout;

  public MsFlowPictsViewBinding(DataBindingComponent _bindingComponent, View _root,
      Flow flowView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.flowView = flowView;
    this.rootLayout = rootLayout;
  }
}
