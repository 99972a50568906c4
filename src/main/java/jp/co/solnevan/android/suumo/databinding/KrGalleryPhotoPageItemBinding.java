/*
 * Declares the photo page's view fields and its single item click listener. The constructor takes
 * the root first and the binding component in the middle of the list, then stores seven views
 * already located in the layout. The subclass implements setItemClickListener, which applies the
 * listener to rootLayout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public abstract class KrGalleryPhotoPageItemBinding extends ViewDataBinding {
  public View.OnClickListener mItemClickListener;

  public final ImageView captionArrow;

  public final LinearLayout rootLayout;

  public final TextView captionTextView;

  public final TextView categoryTextView;

  public final LinearLayout headerTextLayout;

  public final PhotoFrameLayout photoFrameLayout;

  public final PhotoView photoView;

  /**
   * The parameter order differs from the field order: headerTextLayout comes before the two text
   * views. Callers must pass arguments in exactly this sequence, because several parameters share
   * a type and a swap would still compile.
   */
  public KrGalleryPhotoPageItemBinding(View _root, ImageView captionArrow, LinearLayout rootLayout,
      LinearLayout headerTextLayout, TextView captionTextView, TextView categoryTextView,
      Object _bindingComponent, PhotoFrameLayout photoFrameLayout, PhotoView photoView) {
    super(_bindingComponent, _root, 0);
    this.captionArrow = captionArrow;
    this.rootLayout = rootLayout;
    this.captionTextView = captionTextView;
    this.categoryTextView = categoryTextView;
    this.headerTextLayout = headerTextLayout;
    this.photoFrameLayout = photoFrameLayout;
    this.photoView = photoView;
  }

  public abstract void setItemClickListener(View.OnClickListener itemClickListener);
}
