/*
 * Holds the three views of one photo pager page (a photo image view, its caption and the enclosing
 * layout) as final fields set once by the constructor; nothing is bound to them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PhotoWebImageView;

public abstract class KrPhotoItemFragmentBinding extends ViewDataBinding{
  public final TextView captionTextView;
  public final RelativeLayout pagerItemLayout;
  public final PhotoWebImageView photoWebImageView;

  public KrPhotoItemFragmentBinding(DataBindingComponent bindingComponent, View root,
      TextView captionTextView, RelativeLayout pagerItemLayout,
      PhotoWebImageView photoWebImageView) {
    super(bindingComponent, root, 0);
    this.captionTextView = captionTextView;
    this.pagerItemLayout = pagerItemLayout;
    this.photoWebImageView = photoWebImageView;
  }
}
