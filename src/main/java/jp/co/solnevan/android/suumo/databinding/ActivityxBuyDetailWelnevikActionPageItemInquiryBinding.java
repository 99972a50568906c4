/*
 * Abstract data-binding base for an inquiry action item. It holds the item's balloon image and
 * text views, plus two GalleryActionListener fields that the subclass's setters fill.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery.GalleryActionListener;

public abstract class ActivityxBuyDetailWelnevikActionPageItemInquiryBinding extends ViewDataBinding {

  public final ImageView inquiryBalloonImageView;

  public final TextView mylistTextview;

  public GalleryActionListener mylistListener;

  public GalleryActionListener inquiryListener;

  /**
   * Unlike the other bases here, the root view comes first and the binding component last; the 0
   * means no observable local fields.
   */
  public ActivityxBuyDetailWelnevikActionPageItemInquiryBinding(View _root,
      ImageView inquiryBalloonImageView, TextView mylistTextview, DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.inquiryBalloonImageView = inquiryBalloonImageView;
    this.mylistTextview = mylistTextview;
  }

  public abstract void setMylistListener(GalleryActionListener galleryActionListener);

  public abstract void setInquiryListener(GalleryActionListener galleryActionListener);
}
