/*
 * Holds the buy top screen's views, from the banner and info cards and the search and history
 * areas to the accordion layouts, together with a KrTopViewModel. The constructor takes every view
 * by position and copies each into a final field. Several field names differ from the ids of the
 * views they hold, as the field comments record. getViewModel returns mViewModel, which is null
 * until it is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyHistorySlideView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyRetentionView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyTopBannerView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyTopSearchHistoryView;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrTopViewModel;

public abstract class BuyBuytopBinding extends ViewDataBinding {

  /**
   * Assigned from the arrowImage parameter, like every field here from the parameter of the same
   * name.
   */
  public final ImageView arrowImage;

  public final CardView bannerCard;

  public final LinearLayout bottomLayout;

  public final TextView buyActionbarMapCount;

  public final TextView buyActionbarSaveCount;

  public final Button button;

  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  public final View divider;

  /**
   * BuyHistorySlideView, BuyRetentionView, BuyTopBannerView and BuyTopSearchHistoryView are custom
   * view types, held with their concrete types so their own methods can be called.
   */
  public final BuyHistorySlideView historyList;

  public final LinearLayout historyPark;

  public final TextView historyText;

  public final ImageView iconImage;

  public final ImageView imageView4;

  public final CardView infoCard;

  public final TextView keywordText;

  public final TextView priceText;

  public final BuyRetentionView retentionMessageArea;

  public final TextView scoreText;

  public final BuyTopSearchHistoryView searchHistory;

  public final TextView searchText;

  public final LinearLayout topLayout;

  public final BuyTopBannerView topbannerView;

  /** The property-type label (R.id.buy_buytop_type_description_textview, as priceText). */
  public final TextView stationText;

  /** The accordion that the other-search row (R.id.accordion_layout, as bottomLayout) opens: the commute-time and railway-map buttons. */
  public final LinearLayout accordionLayout;

  /** Its measuring twin (R.id.dummy_accordion_layout, as topLayout), hidden once measured. */
  public final LinearLayout dummyAccordionLayout;

  /**
   * Assigned from the next-to-last constructor parameter.
   */
  public final LinearLayout buyBuytopMatchingConditionSearchLayout;

  /** R.id.buy_buytop_matching_condition_textview, as buyActionbarSaveCount. */
  public final TextView buyBuytopMatchingConditionSearchText;

  /**
   * Null until set; getViewModel returns this field directly.
   */
  public KrTopViewModel mViewModel;

  /**
   * The parameter order differs from the field order, and many parameters share a type (TextView,
   * LinearLayout, ImageView, CardView). A call with two same-typed views swapped still compiles
   * but stores them in the wrong fields, so callers must keep exactly this order.
   */
  public BuyBuytopBinding(DataBindingComponent _bindingComponent, View _root,
        LinearLayout bottomLayout, BuyHistorySlideView historyList,
        BuyRetentionView retentionMessageArea, BuyTopBannerView topbannerView,
        BuyTopSearchHistoryView searchHistory, TextView buyActionbarMapCount,
        LinearLayout historyPark, TextView buyActionbarSaveCount, Button button,
        TextView historyText, TextView keywordText, TextView priceText,
        ImageView arrowImage, LinearLayout topLayout, LinearLayout contentLayout,
        ImageView imageView4, TextView scoreText, CardView bannerCard,
        ImageView iconImage, TextView searchText, CardView infoCard, View divider,
        TextView stationText, LinearLayout accordionLayout, LinearLayout dummyAccordionLayout,
        LinearLayout buyBuytopMatchingConditionSearchLayout, TextView buyBuytopMatchingConditionSearchText) {
      // Reserves eight slots for observable fields whose changes can mark this binding dirty.
      super(_bindingComponent, _root, 8);
      this.bottomLayout = bottomLayout;
      this.historyList = historyList;
      this.retentionMessageArea = retentionMessageArea;
      this.topbannerView = topbannerView;
      this.searchHistory = searchHistory;
      this.buyActionbarMapCount = buyActionbarMapCount;
      this.historyPark = historyPark;
      this.buyActionbarSaveCount = buyActionbarSaveCount;
      this.button = button;
      this.historyText = historyText;
      this.keywordText = keywordText;
      this.priceText = priceText;
      this.arrowImage = arrowImage;
      this.topLayout = topLayout;
      this.contentLayout = contentLayout;
      this.imageView4 = imageView4;
      this.scoreText = scoreText;
      this.bannerCard = bannerCard;
      this.iconImage = iconImage;
      this.searchText = searchText;
      this.infoCard = infoCard;
      this.divider = divider;
      this.stationText = stationText;
      this.accordionLayout = accordionLayout;
      this.dummyAccordionLayout = dummyAccordionLayout;
      this.buyBuytopMatchingConditionSearchLayout = buyBuytopMatchingConditionSearchLayout;
      this.buyBuytopMatchingConditionSearchText = buyBuytopMatchingConditionSearchText;
  }

  public abstract void setViewModel(KrTopViewModel ViewModel);

    /**
     * Returns null until setViewModel has stored a model.
     */
    public KrTopViewModel getViewModel() {
        return mViewModel;
    }
}
