/*
 * Base binding for a registration appeal card with two click targets; it holds the register and
 * later listeners that the subclass stores and attaches, and passes the local field count straight
 * to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopClickListener;

public abstract class KrPersonalizeTopRegistrationAppealViewBinding extends ViewDataBinding{

  public KrPersonalizeTopClickListener registerListener;
  public KrPersonalizeTopClickListener laterListener;

  public KrPersonalizeTopRegistrationAppealViewBinding(Object bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setRegisterListener(View.OnClickListener listener);

  public abstract void setLaterListener(View.OnClickListener listener);
}
