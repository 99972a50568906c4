/*
 * Abstract binding for the vertical photo activity: it holds the root layout, the buttons view,
 * two included button bindings, the list and the toolbar, plus four Boolean flags and two
 * listeners. The subclass implements the setters, which store into these fields and schedule a
 * rebind, and the getters read them back.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.ActionClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public abstract class KrVerticalPhotoActivityBinding extends ViewDataBinding {
  /**
   * These are boxed Booleans, so each of the four flags may be null until its setter runs.
   */
  public Boolean mIsInquiryVisible;

  public Boolean mIsReservationVisible;

  public Boolean mIsLoading;

  public Boolean mIsBusy;

  /**
   * Stored as ActionClickListener but taken and returned as View.OnClickListener by the setters
   * and getters.
   */
  public ActionClickListener mReservationListener;

  public ActionClickListener mInquiryListener;

  public final LinearLayout rootLayout;

  public final ButtonsView buttonsView;

  /**
   * Bindings of the included inquiry and reservation button layouts, which the subclass runs after
   * binding its own views.
   */
  public final KrVerticalPhotoInquiryButtonViewBinding inquiryButtonBinding;

  public final KrVerticalPhotoReservationButtonViewBinding reservationButtonBinding;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public KrVerticalPhotoActivityBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout rootLayout, ButtonsView buttonsView,
      KrVerticalPhotoInquiryButtonViewBinding inquiryButtonBinding,
      KrVerticalPhotoReservationButtonViewBinding reservationButtonBinding,
      RecyclerView recyclerView, Toolbar toolbar) {
    // Two local fields are reserved; the subclass uses ids 0 and 1 to observe the two included
    // bindings.
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
    this.buttonsView = buttonsView;
    this.inquiryButtonBinding = inquiryButtonBinding;
    this.reservationButtonBinding = reservationButtonBinding;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setReservationListener(View.OnClickListener reservationListener);

  public abstract void setInquiryListener(View.OnClickListener inquiryListener);

  public abstract void setIsReservationVisible(Boolean isReservationVisible);

  public abstract void setIsBusy(Boolean isBusy);

  public abstract void setIsLoading(Boolean isLoading);

  public abstract void setIsInquiryVisible(Boolean isInquiryVisible);

  public Boolean getIsInquiryVisible() {
    return mIsInquiryVisible;
  }

  public Boolean getIsReservationVisible() {
    return mIsReservationVisible;
  }

  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public Boolean getIsBusy() {
    return mIsBusy;
  }

  public View.OnClickListener getReservationListener() {
    return mReservationListener;
  }

  public View.OnClickListener getInquiryListener() {
    return mInquiryListener;
  }
}
