/*
 * Abstract data-binding base for a quick-visit action item. It exposes its text view, an
 * MsQuickVisitInfoDaysView and a GalleryActionListener that the subclass's setClickListener fills.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery.GalleryActionListener;

import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView;

public abstract class ActivityxBuyDetailWelnevikActionPageItemQuickvisitBinding extends ViewDataBinding {

  public final TextView mylistTextview;

  public final MsQuickVisitInfoDaysView quickVisitInfoDaysView;

  public GalleryActionListener clickListener;

  public ActivityxBuyDetailWelnevikActionPageItemQuickvisitBinding(DataBindingComponent _bindingComponent,
      View _root, TextView mylistTextview, MsQuickVisitInfoDaysView quickVisitInfoDaysView) {
    // 0 is the count of observable local fields; none are registered, so no observed field can
    // mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.mylistTextview = mylistTextview;
    this.quickVisitInfoDaysView = quickVisitInfoDaysView;
  }

  public abstract void setClickListener(GalleryActionListener galleryActionListener);
}
