/*
 * Holds the views of the photo viewer screen: a toolbar, title and category texts, a photo pager
 * with previous and next arrows, a page counter, a loading layout and a footer with inquiry
 * buttons. The constructor is the only place these final fields are set. No variables are bound,
 * so the binding writes nothing to the views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.KrPhotoViewPager;

public abstract class KrPhotoActivityBinding extends ViewDataBinding{
  public final TextView titleTextView;
  public final TextView categoryTextView;
  public final LinearLayout footerLinearLayout;
  public final ButtonsView inquiryButtonsView;
  public final TextView currentNumTextView;
  public final ImageView previousArrowImageView;
  public final LinearLayout pageCountLinearLayout;
  public final LinearLayout loadingLinearLayout;
  /**
   * Held as KrPhotoViewPager rather than a plain view, so pager-specific methods can be called
   * through this field.
   */
  public final KrPhotoViewPager photoViewPager;
  public final ImageView nextArrowImageView;
  public final Toolbar toolbar;

  public KrPhotoActivityBinding(DataBindingComponent bindingComponent, View root,
      TextView titleTextView, TextView categoryTextView, LinearLayout footerLinearLayout,
      ButtonsView inquiryButtonsView, TextView currentNumTextView, ImageView previousArrowImageView,
      LinearLayout pageCountLinearLayout, LinearLayout loadingLinearLayout,
      KrPhotoViewPager photoViewPager, ImageView nextArrowImageView, Toolbar toolbar) {
    // Zero local fields are registered, since nothing here is observed.
    super(bindingComponent, root, 0);
    this.titleTextView = titleTextView;
    this.categoryTextView = categoryTextView;
    this.footerLinearLayout = footerLinearLayout;
    this.inquiryButtonsView = inquiryButtonsView;
    this.currentNumTextView = currentNumTextView;
    this.previousArrowImageView = previousArrowImageView;
    this.pageCountLinearLayout = pageCountLinearLayout;
    this.loadingLinearLayout = loadingLinearLayout;
    this.photoViewPager = photoViewPager;
    this.nextArrowImageView = nextArrowImageView;
    this.toolbar = toolbar;
  }
}
