/*
 * Declares the bound photo image view and the two variables of the photo item layout, and leaves
 * to the generated implementation how a variable change reaches the views. The getters return the
 * stored fields directly, so they reflect the last setter call even before any rebind has run.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;

public abstract class VerticalPhotoItemBinding extends ViewDataBinding {
  public final ImageView photoImage;

  public VerticalPhotoActivity.PhotoItemVariable mPhotoItem;

  public MultiClickListener mClickListener;

  public VerticalPhotoItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView photoImage) {
    // Zero observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.photoImage = photoImage;
  }

  public abstract void setPhotoItem(
      VerticalPhotoActivity.PhotoItemVariable photoItem);

  public abstract void setClickListener(View.OnClickListener clickListener);

    public VerticalPhotoActivity.PhotoItemVariable getPhotoItem() {
        return mPhotoItem;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
