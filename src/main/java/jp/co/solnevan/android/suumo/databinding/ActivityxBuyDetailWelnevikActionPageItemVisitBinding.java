/*
 * Abstract data-binding base for a visit action item, with one text view and two
 * GalleryActionListener fields, mylistListener and inquiryListener, filled by the subclass's
 * setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery.GalleryActionListener;

public abstract class ActivityxBuyDetailWelnevikActionPageItemVisitBinding extends ViewDataBinding {

  public final TextView mylistTextview;

  public GalleryActionListener mylistListener;

  public GalleryActionListener inquiryListener;

  public ActivityxBuyDetailWelnevikActionPageItemVisitBinding(DataBindingComponent _bindingComponent,
      View _root, TextView mylistTextview) {
    // The 0 means no observable local fields are registered for this binding.
    super(_bindingComponent, _root, 0);
    this.mylistTextview = mylistTextview;
  }

  public abstract void setInquiryListener(GalleryActionListener galleryActionListener);

  public abstract void setMylistListener(GalleryActionListener galleryActionListener);
}
