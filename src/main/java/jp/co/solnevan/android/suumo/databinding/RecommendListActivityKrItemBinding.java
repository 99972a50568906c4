/*
 * Declares the card views and variables for one item row of the recommendation list. A subclass
 * fills the views from a KrPropertyItemVariable and wires the three click listeners. The setters
 * take plain View.OnClickListener values while the fields are typed as RecommendItemClickListener,
 * so the subclass casts. getVariable returns the item last set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter.RecommendItemClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public abstract class RecommendListActivityKrItemBinding extends ViewDataBinding {
  /**
   * Null until setVariable is called, and getVariable returns it as it is.
   */
  public RecommendListActivity.KrPropertyItemVariable mVariable;

  /**
   * The card, zoom and area listener fields are filled by the matching setters, which in the
   * subclass cast the given listener to RecommendItemClickListener.
   */
  public RecommendItemClickListener mCardClickListener;

  public RecommendItemClickListener mZoomClickListener;

  public RecommendItemClickListener mAreaClickListener;

  public final TextView addressText;

  public final TableRow buildingAreaRow;

  public final TextView areaText;

  public final PictsView featurePictsView;

  public final LinearLayout inquiryLayout;

  public final TableRow landAreaRow;

  public final TextView landAreaText;

  public final TextView occupiedAreaText;

  public final TextView priceText;

  public final TextView roomLayoutText;

  public final CardView thumbnailCard;

  public final ImageView thumbnailImage;

  public final LinearLayout thumbnailLayout;

  public final TextView nameText;

  public final TextView landAreaDetailText;

  public final PictView typePictView;

  public final ImageView zoomIcon;

  public RecommendListActivityKrItemBinding(DataBindingComponent component, View view,
      TextView addressText, TableRow buildingAreaRow, TextView areaText,
      PictsView featurePictsView, LinearLayout inquiryLayout, TableRow landAreaRow,
      TextView landAreaText, TextView occupiedAreaText, TextView priceText,
      TextView roomLayoutText, CardView thumbnailCard, ImageView thumbnailImage,
      LinearLayout thumbnailLayout, TextView nameText, TextView landAreaDetailText,
      PictView typePictView, ImageView zoomIcon) {
    // Zero local fields: no observable object is tracked, and changes come in through the setters.
    super(component, view, 0);
    this.addressText = addressText;
    this.buildingAreaRow = buildingAreaRow;
    this.areaText = areaText;
    this.featurePictsView = featurePictsView;
    this.inquiryLayout = inquiryLayout;
    this.landAreaRow = landAreaRow;
    this.landAreaText = landAreaText;
    this.occupiedAreaText = occupiedAreaText;
    this.priceText = priceText;
    this.roomLayoutText = roomLayoutText;
    this.thumbnailCard = thumbnailCard;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
    this.nameText = nameText;
    this.landAreaDetailText = landAreaDetailText;
    this.typePictView = typePictView;
    this.zoomIcon = zoomIcon;
  }

  /**
   * The subclass stores the item and marks it dirty, and the views change on the next binding
   * pass.
   */
  public abstract void setVariable(RecommendListActivity.KrPropertyItemVariable Variable);

  /**
   * In the subclass, a listener that is not a RecommendItemClickListener makes the cast throw
   * ClassCastException.
   */
  public abstract void setAreaClickListener(View.OnClickListener AreaClickListener);

  public abstract void setCardClickListener(View.OnClickListener CardClickListener);

  public abstract void setZoomClickListener(View.OnClickListener ZoomClickListener);

    public RecommendListActivity.KrPropertyItemVariable getVariable() {
        return mVariable;
    }
}
