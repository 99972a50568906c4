package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.legacy.ui.SelectableImageView;
import jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.FooterSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.LinkSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MovieSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MylistButtonVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.PanoramaSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RecommendSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.ShopAppealSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.ShopButtonSectionsVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.SummarySectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.TopSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.VisitButtonSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInquiryBalloonButtonView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryTitleView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailRecommendView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView;
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView;
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyFeatureSection;
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertySurroundingSection;

/**
 * Binding for the rent property detail screen. It holds final references to the layout's views and
 * included bindings, and mutable variables that the setters below feed into binding.
 */
public abstract class RentPropertyDetailActivityBinding extends ViewDataBinding {
  public final LinearLayout mainLayout;

  public final LinearLayout bottomLayout;

  /**
   * These m-prefixed variables are public but are meant to be written through the matching
   * abstract setter. In the implementations shown in this package, the setter also raises a dirty
   * flag and requests a rebind. Assigning the field directly skips both, so the views keep showing
   * the old value.
   */
  public FooterSectionVariable mFooterVariable;

  public LinkSectionVariable mLinkVariable;

  public PanoramaSectionVariable mPanoramaVariable;

  public SummarySectionVariable mSummaryVariable;

  public ShopButtonSectionsVariable mShopButtonVariable;

  public MylistButtonVariable mMylistButtonVariable;

  public SpannedString mSpannedText;

  /**
   * The flags are boxed Boolean, so null is a possible state distinct from false. Any code that
   * unboxes them must handle null first.
   */
  public Boolean mSurroundingsInfoGone;

  public Boolean mFeatureInfoGone;

  public RecommendSectionVariable mRecommendVariable;

  public MovieSectionVariable mMovieVariable;

  public Boolean mSurroundingsMapGone;

  public VisitButtonSectionVariable mVisitButtonVariable;

  /**
   * Section objects are held alongside the plain section variables. Each has its own setter, so
   * replacing one does not replace the other.
   */
  public RentPropertySurroundingSection mSurroundingSection;

  public RentPropertyFeatureSection mFeatureSection;

  /**
   * These two are nested Variable types, not the outer section classes. Passing the outer type
   * will not compile.
   */
  public TopSectionVariable.Variable mTopVariable;

  public ShopAppealSectionVariable.Variable mShopAppealVariable;

  /**
   * Five fields share the RentDetailSectionHeaderBinding type: basicInfoHeader, descriptionHeader,
   * featureHeader, shopHeader and summaryHeader. Only their position in the constructor tells them
   * apart.
   */
  public final RentDetailSectionHeaderBinding basicInfoHeader;

  public final RentPropertyBasicInfoViewBinding basicInfoView;

  public final RentDetailSectionHeaderBinding descriptionHeader;

  public final UixRentpropertydescriptionviewBinding descriptionView;

  public final RentDetailSectionHeaderBinding featureHeader;

  public final RentPropertyFeatureBinding featureView;

  public final LinearLayout mapContainer;

  public final FrameLayout photoFrame;

  public final TextView titleText;

  public final LinearLayout balloonContainer;

  public final TextView balloonText;

  public final RentButtonView mapButton;

  /**
   * Two RentInquiryFormView and two RentPropertyDetailInquiryTitleView instances exist, a primary
   * and a secondary set. They are separate views, and updating one leaves the other untouched.
   */
  public final RentInquiryFormView inquiryFormView;

  public final RentPropertyDetailInquiryTitleView inquiryTitleView;

  public final LinearLayout inquiryContainer;

  public final ImageView shopImage;

  public final FrameLayout movieFrame;

  public final View dividerView;

  public final TextView shopNameText;

  public final TextView shopTelText;

  public final TextView shopAddressText;

  public final TextView shopHoursText;

  public final TextView shopCaptionText;

  /**
   * ribbonImage and mylistImage are SelectableImageView, not plain ImageView. Retyping them in the
   * layout breaks this field's type.
   */
  public final SelectableImageView ribbonImage;

  public final ImageView thumbnailImage;

  public final ImageView mapImage;

  public final LinearLayout mylistContainer;

  public final SelectableImageView mylistImage;

  public final ProgressBar progressBar;

  public final RentPropertyDetailRecommendView recommendView;

  /**
   * The root is a SoftInputDetectableLinearLayout and the scroller an AutoScrollSwitchScrollView.
   * The layout must keep these exact classes for the casts behind these fields to hold.
   */
  public final SoftInputDetectableLinearLayout rootLayout;

  public final AutoScrollSwitchScrollView scrollView;

  public final LinearLayout tabContainer;

  public final LinearLayout bottomButtonContainer;

  public final TextView bottomButtonText;

  public final RentButtonView telButton;

  public final LinearLayout shopDetailContainer;

  public final TextView shopDetailText;

  public final RentButtonView shopSelectButton;

  public final TextView shopSelectText;

  public final RentDetailSectionHeaderBinding shopHeader;

  public final FrameLayout shopFrame;

  public final RentPropertyShopInfoViewBinding shopInfoView;

  public final TextView bottomTelText;

  public final TextView bottomAddressText;

  public final RentPropertyDetailVerticalInquiryButtonsView verticalInquiryView;

  public final TextView linkText;

  public final TextView linkSubText;

  public final TextView recommendTitleText;

  public final TextView recommendCaptionText;

  public final RentButtonView recommendButton;

  public final TextView panoramaText;

  public final TextView movieText;

  public final TextView footerText;

  public final Button footerButton;

  public final RentPropertyDetailInquiryButtonsView inquiryButtonsView;

  public final RentInquiryFormView secondaryInquiryFormView;

  public final RentPropertyDetailInquiryTitleView secondaryInquiryTitleView;

  public final LinearLayout secondaryContainer;

  public final TextView secondaryText;

  public final RentMapbuttonBinding mapButtonBinding;

  public final LinearLayout mapButtonContainer;

  public final TextView mapButtonText;

  public final TextView footerCaptionText;

  public final RentPropertyDetailPropertySummaryView propertySummaryView;

  public final TextView summaryTitleText;

  public final TextView summarySubText;

  public final LinearLayout summaryContainer;

  public final RentDetailSectionHeaderBinding summaryHeader;

  public final RentPropertySurroundingsViewBinding surroundingsViewBinding;

  public final Toolbar toolbar;

  /**
   * freeGreenButtonBinding and freeGreenButtonBinding2 are two includes of the same layout. They
   * differ only by constructor position.
   */
  public final UixRentpropertyFreeGreenBorderButtonBinding freeGreenButtonBinding;

  public final View topDivider;

  public final RentInquiryBalloonButtonView balloonButtonView;

  public final RentPhotoSlideView photoSlideView;

  public final TextView photoPageText;

  public final UixRentpropertyFreeGreenBorderButtonBinding freeGreenButtonBinding2;

  public final View bottomDivider;

  /**
   * Parameters are assigned purely by position. Many neighbours share a type (TextView,
   * LinearLayout, RentButtonView, header bindings), so swapping two of them still compiles but
   * wires the wrong view to the field.
   */
  public RentPropertyDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout mainLayout, LinearLayout bottomLayout, RentDetailSectionHeaderBinding basicInfoHeader,
      RentPropertyBasicInfoViewBinding basicInfoView, RentDetailSectionHeaderBinding descriptionHeader,
      UixRentpropertydescriptionviewBinding descriptionView, RentDetailSectionHeaderBinding featureHeader,
      RentPropertyFeatureBinding featureView, LinearLayout mapContainer, FrameLayout photoFrame,
      TextView titleText, LinearLayout balloonContainer, TextView balloonText, RentButtonView mapButton,
      RentInquiryFormView inquiryFormView, RentPropertyDetailInquiryTitleView inquiryTitleView,
      LinearLayout inquiryContainer, ImageView shopImage, FrameLayout movieFrame, View dividerView,
      TextView shopNameText, TextView shopTelText, TextView shopAddressText, TextView shopHoursText,
      TextView shopCaptionText, SelectableImageView ribbonImage, ImageView thumbnailImage, ImageView mapImage,
      LinearLayout mylistContainer, SelectableImageView mylistImage, ProgressBar progressBar,
      RentPropertyDetailRecommendView recommendView, SoftInputDetectableLinearLayout rootLayout,
      AutoScrollSwitchScrollView scrollView, LinearLayout tabContainer, LinearLayout bottomButtonContainer,
      TextView bottomButtonText, RentButtonView telButton, LinearLayout shopDetailContainer,
      TextView shopDetailText, RentButtonView shopSelectButton, TextView shopSelectText,
      RentDetailSectionHeaderBinding shopHeader, FrameLayout shopFrame, RentPropertyShopInfoViewBinding shopInfoView,
      TextView bottomTelText, TextView bottomAddressText, RentPropertyDetailVerticalInquiryButtonsView verticalInquiryView,
      TextView linkText, TextView linkSubText, TextView recommendTitleText, TextView recommendCaptionText,
      RentButtonView recommendButton, TextView panoramaText, TextView movieText, TextView footerText,
      Button footerButton, RentPropertyDetailInquiryButtonsView inquiryButtonsView,
      RentInquiryFormView secondaryInquiryFormView, RentPropertyDetailInquiryTitleView secondaryInquiryTitleView,
      LinearLayout secondaryContainer, TextView secondaryText, RentMapbuttonBinding mapButtonBinding,
      LinearLayout mapButtonContainer, TextView mapButtonText, TextView footerCaptionText,
      RentPropertyDetailPropertySummaryView propertySummaryView, TextView summaryTitleText, TextView summarySubText,
      LinearLayout summaryContainer, RentDetailSectionHeaderBinding summaryHeader, RentPropertySurroundingsViewBinding surroundingsViewBinding,
      Toolbar toolbar, UixRentpropertyFreeGreenBorderButtonBinding freeGreenButtonBinding, View topDivider,
      RentInquiryBalloonButtonView balloonButtonView, RentPhotoSlideView photoSlideView,
      TextView photoPageText, UixRentpropertyFreeGreenBorderButtonBinding freeGreenButtonBinding2,
      View bottomDivider) {
    // The 13 is the count of observable local fields reserved in the base class. It must match the
    // number of observable fields the implementation registers.
    super(_bindingComponent, _root, 13);
    // Every final field is set exactly once here, and none is reassigned later. A null argument
    // leaves that field null for the binding's lifetime.
    this.mainLayout = mainLayout;
    this.bottomLayout = bottomLayout;
    this.basicInfoHeader = basicInfoHeader;
    this.basicInfoView = basicInfoView;
    this.descriptionHeader = descriptionHeader;
    this.descriptionView = descriptionView;
    this.featureHeader = featureHeader;
    this.featureView = featureView;
    this.mapContainer = mapContainer;
    this.photoFrame = photoFrame;
    this.titleText = titleText;
    this.balloonContainer = balloonContainer;
    this.balloonText = balloonText;
    this.mapButton = mapButton;
    this.inquiryFormView = inquiryFormView;
    this.inquiryTitleView = inquiryTitleView;
    this.inquiryContainer = inquiryContainer;
    this.shopImage = shopImage;
    this.movieFrame = movieFrame;
    this.dividerView = dividerView;
    this.shopNameText = shopNameText;
    this.shopTelText = shopTelText;
    this.shopAddressText = shopAddressText;
    this.shopHoursText = shopHoursText;
    this.shopCaptionText = shopCaptionText;
    this.ribbonImage = ribbonImage;
    this.thumbnailImage = thumbnailImage;
    this.mapImage = mapImage;
    this.mylistContainer = mylistContainer;
    this.mylistImage = mylistImage;
    this.progressBar = progressBar;
    this.recommendView = recommendView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
    this.bottomButtonContainer = bottomButtonContainer;
    this.bottomButtonText = bottomButtonText;
    this.telButton = telButton;
    this.shopDetailContainer = shopDetailContainer;
    this.shopDetailText = shopDetailText;
    this.shopSelectButton = shopSelectButton;
    this.shopSelectText = shopSelectText;
    this.shopHeader = shopHeader;
    this.shopFrame = shopFrame;
    this.shopInfoView = shopInfoView;
    this.bottomTelText = bottomTelText;
    this.bottomAddressText = bottomAddressText;
    this.verticalInquiryView = verticalInquiryView;
    this.linkText = linkText;
    this.linkSubText = linkSubText;
    this.recommendTitleText = recommendTitleText;
    this.recommendCaptionText = recommendCaptionText;
    this.recommendButton = recommendButton;
    this.panoramaText = panoramaText;
    this.movieText = movieText;
    this.footerText = footerText;
    this.footerButton = footerButton;
    this.inquiryButtonsView = inquiryButtonsView;
    this.secondaryInquiryFormView = secondaryInquiryFormView;
    this.secondaryInquiryTitleView = secondaryInquiryTitleView;
    this.secondaryContainer = secondaryContainer;
    this.secondaryText = secondaryText;
    this.mapButtonBinding = mapButtonBinding;
    this.mapButtonContainer = mapButtonContainer;
    this.mapButtonText = mapButtonText;
    this.footerCaptionText = footerCaptionText;
    this.propertySummaryView = propertySummaryView;
    this.summaryTitleText = summaryTitleText;
    this.summarySubText = summarySubText;
    this.summaryContainer = summaryContainer;
    this.summaryHeader = summaryHeader;
    this.surroundingsViewBinding = surroundingsViewBinding;
    this.toolbar = toolbar;
    this.freeGreenButtonBinding = freeGreenButtonBinding;
    this.topDivider = topDivider;
    this.balloonButtonView = balloonButtonView;
    this.photoSlideView = photoSlideView;
    this.photoPageText = photoPageText;
    this.freeGreenButtonBinding2 = freeGreenButtonBinding2;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Each setter stores its argument in the matching m-field. It is the only supported way to
   * change what is bound.
   */
  public abstract void setFooterVariable(FooterSectionVariable footerVariable);

  public abstract void setLinkVariable(LinkSectionVariable linkVariable);

  public abstract void setPanoramaVariable(PanoramaSectionVariable panoramaVariable);

  public abstract void setSummaryVariable(SummarySectionVariable summaryVariable);

  public abstract void setShopButtonVariable(ShopButtonSectionsVariable shopButtonVariable);

  public abstract void setMylistButtonVariable(MylistButtonVariable mylistButtonVariable);

  public abstract void setSpannedText(SpannedString spannedText);

  /**
   * The three visibility-related setters take boxed Boolean, so callers may pass null.
   */
  public abstract void setSurroundingsInfoGone(Boolean surroundingsInfoGone);

  public abstract void setFeatureInfoGone(Boolean featureInfoGone);

  public abstract void setRecommendVariable(RecommendSectionVariable recommendVariable);

  public abstract void setMovieVariable(MovieSectionVariable movieVariable);

  public abstract void setSurroundingsMapGone(Boolean surroundingsMapGone);

  public abstract void setVisitButtonVariable(VisitButtonSectionVariable visitButtonVariable);

  /**
   * The section setters take RentPropertySurroundingSection and RentPropertyFeatureSection
   * directly rather than a Variable wrapper.
   */
  public abstract void setSurroundingSection(RentPropertySurroundingSection surroundingSection);

  public abstract void setFeatureSection(RentPropertyFeatureSection featureSection);

  public abstract void setTopVariable(TopSectionVariable.Variable topVariable);

  public abstract void setShopAppealVariable(ShopAppealSectionVariable.Variable shopAppealVariable);
}
