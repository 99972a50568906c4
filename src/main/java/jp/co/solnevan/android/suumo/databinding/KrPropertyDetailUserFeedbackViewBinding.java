/*
 * Declares the feedback row's view fields and two listener variables. The setters take
 * UserFeedbackClickListener while the fields are typed View.OnClickListener, so the subclass
 * stores each handler directly as a click listener for its card.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.UserFeedbackClickListener;

public abstract class KrPropertyDetailUserFeedbackViewBinding extends ViewDataBinding {
  public View.OnClickListener mNoneInterestedListener;

  public View.OnClickListener mInterestedListener;

  public final ImageView interestedImage;

  public final ImageView noneInterestedImage;

  public final ConstraintLayout rootLayout;

  public KrPropertyDetailUserFeedbackViewBinding(Object _bindingComponent, View _root,
      ImageView interestedImage, ImageView noneInterestedImage,
      ConstraintLayout rootLayout) {
    // Zero local observable fields: the listeners change only through the setters.
    super(_bindingComponent, _root, 0);
    this.interestedImage = interestedImage;
    this.noneInterestedImage = noneInterestedImage;
    this.rootLayout = rootLayout;
  }

  public abstract void setNoneInterestedHandler(UserFeedbackClickListener noneInterestedListener);

  public abstract void setInterestedHandler(UserFeedbackClickListener interestedListener);
}
