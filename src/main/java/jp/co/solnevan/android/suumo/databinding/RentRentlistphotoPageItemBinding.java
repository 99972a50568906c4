/*
 * Holds the two views of a photo page item, a PhotoFrameLayout and a PhotoView, as final fields
 * set in the constructor. No variables are bound, so the local field count is zero.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public abstract class RentRentlistphotoPageItemBinding extends ViewDataBinding {
  public final PhotoFrameLayout photoFrame;

  public final PhotoView photoView;

  public RentRentlistphotoPageItemBinding(DataBindingComponent dataBindingComponent, View root,
      PhotoFrameLayout photoFrame, PhotoView photoView) {
    super(dataBindingComponent, root, 0);
    this.photoFrame = photoFrame;
    this.photoView = photoView;
  }
}
