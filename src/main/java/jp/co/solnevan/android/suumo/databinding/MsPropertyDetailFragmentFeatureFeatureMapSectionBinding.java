/*
 * Abstract binding for a map section layout that exposes a single static map image view; it tracks
 * no observable fields, so the superclass gets a count of zero.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView;

public abstract class MsPropertyDetailFragmentFeatureFeatureMapSectionBinding extends ViewDataBinding {
  public final StaticMapImageView staticMapImageView;

  public MsPropertyDetailFragmentFeatureFeatureMapSectionBinding(Object _bindingComponent,
      View _root, StaticMapImageView staticMapImageView) {
    super(_bindingComponent, _root, 0);
    this.staticMapImageView = staticMapImageView;
  }
}
