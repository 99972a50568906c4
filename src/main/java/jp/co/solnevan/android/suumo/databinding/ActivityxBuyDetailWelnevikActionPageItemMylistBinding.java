/*
 * Abstract data-binding base for a my-list action item that exposes its text view and a
 * GalleryActionListener field; its setter is declared to take a View.OnClickListener rather than
 * that type.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery.GalleryActionListener;

public abstract class ActivityxBuyDetailWelnevikActionPageItemMylistBinding extends ViewDataBinding {

  public final TextView mylistTextview;

  public GalleryActionListener clickListener;

  public ActivityxBuyDetailWelnevikActionPageItemMylistBinding(DataBindingComponent _bindingComponent,
      View _root, TextView mylistTextview) {
    super(_bindingComponent, _root, 0);
    this.mylistTextview = mylistTextview;
  }

  public abstract void setClickListener(View.OnClickListener onClickListener);
}
