/*
 * Declares the card views, the item variable and four click listeners for one recommendation row
 * built from an MsPropertyItemVariable. Binding them to the views is left to a subclass through
 * the abstract setters. getVariable returns the last item set, or null before any.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter.MsItemClickListener;

public abstract class RecommendListActivityMsItemBinding extends ViewDataBinding {
  /**
   * Null until setVariable runs.
   */
  public RecommendListActivity.MsPropertyItemVariable mVariable;

  public View.OnClickListener mFooterClickListener;

  public View.OnClickListener mHeaderClickListener;

  public View.OnClickListener mRowClickListener;

  public View.OnClickListener mZoomClickListener;

  public final LinearLayout areaLayout;

  public final LinearLayout nameLayout;

  public final LinearLayout priceLayout;

  public final CardView thumbnailCard;

  public final ImageView thumbnailImage;

  public final LinearLayout zoomLayout;

  public final ImageView zoomIcon;

  /**
   * Receives the seven views already resolved by the caller and keeps them in final fields.
   */
  public RecommendListActivityMsItemBinding(DataBindingComponent component, View view,
      LinearLayout areaLayout, LinearLayout nameLayout, LinearLayout priceLayout,
      CardView thumbnailCard, ImageView thumbnailImage, LinearLayout zoomLayout,
      ImageView zoomIcon) {
    // Zero local fields: nothing observable is tracked, so changes come in through the setters.
    super(component, view, 0);
    this.areaLayout = areaLayout;
    this.nameLayout = nameLayout;
    this.priceLayout = priceLayout;
    this.thumbnailCard = thumbnailCard;
    this.thumbnailImage = thumbnailImage;
    this.zoomLayout = zoomLayout;
    this.zoomIcon = zoomIcon;
  }

  /**
   * The setters take a plain View.OnClickListener, and the fields hold it as given, an
   * MsItemClickListener or any other.
   */
  public abstract void setVariable(RecommendListActivity.MsPropertyItemVariable Variable);

  public abstract void setFooterClickListener(View.OnClickListener FooterClickListener);

  public abstract void setHeaderClickListener(View.OnClickListener HeaderClickListener);

  public abstract void setRowClickListener(View.OnClickListener RowClickListener);

  public abstract void setZoomClickListener(View.OnClickListener ZoomClickListener);

    public RecommendListActivity.MsPropertyItemVariable getVariable() {
        return mVariable;
    }
}
