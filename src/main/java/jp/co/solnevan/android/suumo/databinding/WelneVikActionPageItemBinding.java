/*
 * Declares the binding for an action page built from four included bindings, for inquiry, mylist,
 * quick visit and visit, each paired with its own GalleryActionListener handler. Handlers are set
 * through the abstract setters and read back through the getters, which return them typed as
 * View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery.GalleryActionListener;

public abstract class WelneVikActionPageItemBinding extends ViewDataBinding {
  public GalleryActionListener mInquiryHandler;

  public GalleryActionListener mMylistHandler;

  public GalleryActionListener mQuickVisitHandler;

  public GalleryActionListener mVisitHandler;

  public final ActivityxBuyDetailWelnevikActionPageItemInquiryBinding inquiryBinding;

  public final ActivityxBuyDetailWelnevikActionPageItemMylistBinding mylistBinding;

  public final ActivityxBuyDetailWelnevikActionPageItemQuickvisitBinding quickVisitBinding;

  public final ActivityxBuyDetailWelnevikActionPageItemVisitBinding visitBinding;

  public WelneVikActionPageItemBinding(DataBindingComponent _bindingComponent, View _root,
      ActivityxBuyDetailWelnevikActionPageItemInquiryBinding inquiryBinding,
      ActivityxBuyDetailWelnevikActionPageItemMylistBinding mylistBinding,
      ActivityxBuyDetailWelnevikActionPageItemQuickvisitBinding quickVisitBinding,
      ActivityxBuyDetailWelnevikActionPageItemVisitBinding visitBinding) {
    // Reserves four local-field slots for change tracking, where the other bindings in this
    // package pass 0.
    super(_bindingComponent, _root, 4);
    this.inquiryBinding = inquiryBinding;
    this.mylistBinding = mylistBinding;
    this.quickVisitBinding = quickVisitBinding;
    this.visitBinding = visitBinding;
  }

  /**
   * The setters accept any View.OnClickListener while the fields are GalleryActionListener, so an
   * implementation has to narrow the type before storing it.
   */
  public abstract void setInquiryHandler(View.OnClickListener inquiryHandler);

  public abstract void setMylistHandler(View.OnClickListener mylistHandler);

  public abstract void setQuickVisitHandler(View.OnClickListener quickVisitHandler);

  public abstract void setVisitHandler(View.OnClickListener visitHandler);

    /**
     * Each getter compiles only because GalleryActionListener is a subtype of
     * View.OnClickListener.
     */
    public View.OnClickListener getInquiryHandler() {
        return mInquiryHandler;
    }

    public View.OnClickListener getMylistHandler() {
        return mMylistHandler;
    }

    public View.OnClickListener getQuickVisitHandler() {
        return mQuickVisitHandler;
    }

    public View.OnClickListener getVisitHandler() {
        return mVisitHandler;
    }
}
