/*
 * Declares the binding for a rent recommendation row. It holds nine views handed in by the
 * generated constructor, the bound item, and three RecommendItemClickListener2 fields that the
 * implementation fills from View.OnClickListener setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter.RecommendItemClickListener2;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public abstract class RecommendListActivityRentItemBinding extends ViewDataBinding {

  /**
   * Holds the last item given to setPropertyItem; the implementation's executeBindings reads it
   * once per pass.
   */
  public RecommendListActivity.RentPropertyItemVariable propertyItem;

  /**
   * Set through setDetailClickListener after a cast. Each of the three listener fields stays null
   * until its setter runs.
   */
  public RecommendItemClickListener2 detailClickListener;

  public RecommendItemClickListener2 shareClickListener;

  public RecommendItemClickListener2 featureClickListener;

  public final TextView detailText;

  public final TextView titleText;

  public final PictsView featurePictsView;

  public final LinearLayout featureLayout;

  public final TextView areaText;

  public final TextView areaText2;

  public final TextView callText;

  public final ImageView shareIcon;

  public final TextView shareText;

  public RecommendListActivityRentItemBinding(DataBindingComponent component, View view
    , TextView detailText
    , TextView titleText
    , PictsView featurePictsView
    , LinearLayout featureLayout
    , TextView areaText
    , TextView areaText2
    , TextView callText
    , ImageView shareIcon
    , TextView shareText
    ) {
    // Passes zero observed local fields, so no field change can mark this binding dirty; only the
    // setters do.
    super(component, view, 0);
    this.detailText = detailText;
    this.titleText = titleText;
    this.featurePictsView = featurePictsView;
    this.featureLayout = featureLayout;
    this.areaText = areaText;
    this.areaText2 = areaText2;
    this.callText = callText;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
  }

  /**
   * Stores the item and queues a rebind. The implementation fills the texts, images and detail
   * visibility from it on the next pass.
   */
  public abstract void setPropertyItem(RecommendListActivity.RentPropertyItemVariable propertyItem);

  /**
   * Takes a View.OnClickListener, but the implementation casts it to RecommendItemClickListener2, so any
   * other listener type fails at runtime. The same applies to the detail and share setters.
   */
  public abstract void setFeatureClickListener(View.OnClickListener featureClickListener);

  public abstract void setDetailClickListener(View.OnClickListener detailClickListener);

  public abstract void setShareClickListener(View.OnClickListener shareClickListener);

}
