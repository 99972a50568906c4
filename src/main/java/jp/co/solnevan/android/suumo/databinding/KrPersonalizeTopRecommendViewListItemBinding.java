/*
 * Holds the views of one recommendation list item and the three values bound to it: an item model,
 * a listener for the whole card and a listener for the badge frame. The abstract setters are
 * implemented by the concrete subclass, which stores each value and schedules a rebind. The
 * getters return the last stored value, or null before any setter has run.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.RecommendClickListener;

/**
 * The view fields are final and set only in this constructor; the subclass keeps three more views
 * of its own.
 */
public abstract class KrPersonalizeTopRecommendViewListItemBinding extends ViewDataBinding{
  public final CardView cardView;
  public final ImageView thumbnailImageView;
  public final TextView titleTextView;
  public final ImageView badgeImageView;
  public final FrameLayout badgeFrameLayout;
  public final TextView subtitleTextView;
  public final TextView priceTextView;
  public final TextView detailTextView;

  /**
   * Holds the last model passed to setItemVariable, null until then; getItemVariable returns it.
   */
  public KrPersonalizeTopRecommendView.ItemVariable mItemVariable;
  /**
   * Typed as RecommendClickListener although the setters accept any View.OnClickListener, so the
   * subclass casts when it stores the listener.
   */
  public RecommendClickListener mCardListener;
  public RecommendClickListener mButtonListener;

  public KrPersonalizeTopRecommendViewListItemBinding(DataBindingComponent bindingComponent, View root,
      CardView cardView, ImageView thumbnailImageView, TextView titleTextView,
      ImageView badgeImageView, FrameLayout badgeFrameLayout, TextView subtitleTextView,
      TextView priceTextView, TextView detailTextView) {
    // Zero local fields are registered, so no observable change triggers a rebind.
    super(bindingComponent, root, 0);
    this.cardView = cardView;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
    this.badgeImageView = badgeImageView;
    this.badgeFrameLayout = badgeFrameLayout;
    this.subtitleTextView = subtitleTextView;
    this.priceTextView = priceTextView;
    this.detailTextView = detailTextView;
  }

  public abstract void setItemVariable(KrPersonalizeTopRecommendView.ItemVariable itemVariable);

  public abstract void setCardListener(View.OnClickListener listener);

  public abstract void setButtonListener(View.OnClickListener listener);

  public KrPersonalizeTopRecommendView.ItemVariable getItemVariable() {
    return mItemVariable;
  }

  public View.OnClickListener getCardListener() {
    return mCardListener;
  }

  public View.OnClickListener getButtonListener() {
    return mButtonListener;
  }
}
