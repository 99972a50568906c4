/*
 * Abstract binding for the vertical photo screen's action area: it holds eight views passed in by
 * a subclass and three bound variables, an action item plus inquiry and mylist listeners. The
 * subclass implements the setters, which store into these fields and schedule rebinds, and the
 * getters only read the fields back.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity;
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public abstract class KrVerticalPhotoActionBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setActionItem and null until that runs.
   */
  public KrVerticalPhotoActivity.ActionItemVariable mActionItem;

  /**
   * Typed as KrVerticalPhotoClickListener although setter and getter use View.OnClickListener, so
   * the subclass has to cast when storing.
   */
  public KrVerticalPhotoClickListener mInquiryListener;

  public KrVerticalPhotoClickListener mMylistListener;

  public final ImageView iconImageView;

  public final LinearLayout mylistLayout;

  public final ImageView mylistImageView;

  public final TextView mylistTextView;

  public final ButtonsView inquiryButtonView;

  public final FrameLayout photoActionLayout;

  public final FrameLayout photoFrameLayout;

  public final LinearLayout visitButtonLayout;

  /**
   * Passing 0 local fields means no observable fields are tracked; only the setters mark this
   * binding dirty.
   */
  public KrVerticalPhotoActionBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView iconImageView, LinearLayout mylistLayout, ImageView mylistImageView,
      TextView mylistTextView, ButtonsView inquiryButtonView, FrameLayout photoActionLayout,
      FrameLayout photoFrameLayout, LinearLayout visitButtonLayout) {
    super(_bindingComponent, _root, 0);
    this.iconImageView = iconImageView;
    this.mylistLayout = mylistLayout;
    this.mylistImageView = mylistImageView;
    this.mylistTextView = mylistTextView;
    this.inquiryButtonView = inquiryButtonView;
    this.photoActionLayout = photoActionLayout;
    this.photoFrameLayout = photoFrameLayout;
    this.visitButtonLayout = visitButtonLayout;
  }

  public abstract void setMylistListener(View.OnClickListener mylistListener);

  public abstract void setInquiryListener(View.OnClickListener inquiryListener);

  public abstract void setActionItem(KrVerticalPhotoActivity.ActionItemVariable actionItem);

  public KrVerticalPhotoActivity.ActionItemVariable getActionItem() {
    return mActionItem;
  }

  /**
   * Returns the stored listener widened to View.OnClickListener.
   */
  public View.OnClickListener getInquiryListener() {
    return mInquiryListener;
  }

  public View.OnClickListener getMylistListener() {
    return mMylistListener;
  }
}
