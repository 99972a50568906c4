/*
 * Base binding for one recommendation card. It holds the card root, its inner linear layout, the
 * item data variable and four click listeners, one per clickable area. Two setters take the
 * platform View.OnClickListener while every listener field is a RecommendClickListener, so
 * implementations cast on the way in.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsView;

import app.rent.inquiry.RecommendClickListener;

public abstract class RentInquiryRecommendsViewItemBinding extends ViewDataBinding {
  /**
   * Listener fields are written only by the setters, and a null value clears that area's click
   * handler on the next bind.
   */
  public RecommendClickListener mCardClickListener;
  public RecommendClickListener mButtonClickListener;
  public RecommendClickListener mLinearClickListener;
  public RecommendClickListener mFrameClickListener;
  /**
   * Item data behind every text, image, checkbox and label view of the card; null blanks them on
   * the next bind.
   */
  public RentInquiryRecommendsView.RecommendVariable mRecommendVariable;
    public final CardView cardView;
    public final LinearLayout linearLayout;

  public RentInquiryRecommendsViewItemBinding(DataBindingComponent _bindingComponent, View _root,
        CardView cardView,
        LinearLayout linearLayout) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.linearLayout = linearLayout;
  }
  public abstract void setRecommendVariable(RentInquiryRecommendsView.RecommendVariable recommendVariable);

  public abstract void setFrameClickListener(RecommendClickListener frameClickListener);

  /**
   * Implementations cast the argument to RecommendClickListener, so any other listener type fails
   * there with a ClassCastException.
   */
  public abstract void setCardClickListener(View.OnClickListener cardClickListener);

  /**
   * Has the same cast precondition as setCardClickListener.
   */
  public abstract void setButtonClickListener(View.OnClickListener buttonClickListener);

  public abstract void setLinearClickListener(RecommendClickListener linearClickListener);
}
