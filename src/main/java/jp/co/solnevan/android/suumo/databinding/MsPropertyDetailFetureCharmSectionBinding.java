/*
 * Abstract binding for a layout whose only exposed view is a charm slide view, and the subclass
 * supplies the bind steps. The super call passes zero because no observable fields are tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsSlideView;

public abstract class MsPropertyDetailFetureCharmSectionBinding extends ViewDataBinding {
  public final DgMsCharmsSlideView charmsSlideView;

  public MsPropertyDetailFetureCharmSectionBinding(Object _bindingComponent, View _root,
      DgMsCharmsSlideView charmsSlideView) {
    super(_bindingComponent, _root, 0);
    this.charmsSlideView = charmsSlideView;
  }
}
