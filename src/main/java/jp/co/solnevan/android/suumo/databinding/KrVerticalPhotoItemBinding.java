/*
 * Abstract binding for one vertical photo list item: it holds the photo image view, a photo item
 * and a click listener, with the subclass implementing the setters and the getters reading the
 * fields back.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners2.MultiClickListener;

import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity;

public abstract class KrVerticalPhotoItemBinding extends ViewDataBinding {
  public KrVerticalPhotoActivity.PhotoItemVariable mPhotoItem;

  /**
   * Stored as MultiClickListener, though the setter and getter use View.OnClickListener.
   */
  public MultiClickListener mClickListener;

  public final ImageView photoImageView;

  public KrVerticalPhotoItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView photoImageView) {
    // No local fields, so only the setters mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.photoImageView = photoImageView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setPhotoItem(KrVerticalPhotoActivity.PhotoItemVariable photoItem);

  public KrVerticalPhotoActivity.PhotoItemVariable getPhotoItem() {
    return mPhotoItem;
  }

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
