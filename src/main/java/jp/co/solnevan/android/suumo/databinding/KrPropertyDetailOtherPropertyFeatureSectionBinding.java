/*
 * Abstract binding for the other property feature section. It keeps the ViewData last set in
 * mData, leaves setData to its subclass, and declares no view fields or inflate method.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailOtherPropertyFeatureSection;

public abstract class KrPropertyDetailOtherPropertyFeatureSectionBinding extends ViewDataBinding {
  public KrPropertyDetailOtherPropertyFeatureSection.ViewData mData;

  public abstract void setData(KrPropertyDetailOtherPropertyFeatureSection.ViewData data);

  public KrPropertyDetailOtherPropertyFeatureSectionBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
