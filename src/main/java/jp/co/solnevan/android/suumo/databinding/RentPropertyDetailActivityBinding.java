/*
 * Declares the typed handle for the rental property detail screen's layout. It has a final field
 * for each named view or nested-layout binding, and a mutable field plus an abstract setter for
 * each layout variable. A concrete subclass passes every view to the constructor, which stores
 * each one in the field of the same name. Callers then push section data and flags through the
 * setters. The constructor fixes the binding's tracked local field count at 13 through
 * ViewDataBinding. Nothing in this class writes to a view; any binding of values happens in the
 * subclass.
 */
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
 * Abstract, so a concrete subclass supplies the setter bodies. Code that holds the screen's
 * binding can depend on this type and reach views through its public final fields.
 */
public abstract class RentPropertyDetailActivityBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor. If a view is later removed or
   * replaced at runtime, the field still points at the instance that was passed in.
   */
  public final LinearLayout surroundingsVisibilityLayout;

  public final LinearLayout shopAppealSectionLayout;

  /**
   * Each m-prefixed field holds the latest value given to a layout variable. The fields are public
   * and non-final, but assigning one directly calls no setter, so nothing is marked dirty and no
   * rebind is requested. Use the matching set method instead.
   */
  public FooterSectionVariable mFooterSection;

  public LinkSectionVariable mLinkSection;

  public PanoramaSectionVariable mPanoramaSection;

  public SummarySectionVariable mSummarySection;

  public ShopButtonSectionsVariable mShopButtonSections;

  public MylistButtonVariable mMylistButton;

  /**
   * Typed as SpannedString, so only that immutable spanned type fits here. A plain String or a
   * SpannableString is not a SpannedString and must be converted before it can be stored.
   */
  public SpannedString mMylistAppealText;

  /**
   * This is a boxed Boolean rather than a boolean, as are the other visibility flags. Each can
   * hold null as well as true or false, so code reading one must null-check before unboxing.
   */
  public Boolean mFavoriteVisible;

  public Boolean mShopAppealVisible;

  public RecommendSectionVariable mRecommendSection;

  public MovieSectionVariable mMovieSection;

  public Boolean mSurroundingsVisible;

  public VisitButtonSectionVariable mVisitButtonSection;

  public RentPropertySurroundingSection mSurroundingSection;

  public RentPropertyFeatureSection mFeatureSection;

  /**
   * Typed as the Variable type nested in TopSectionVariable, not TopSectionVariable itself.
   * mShopAppealSection below works the same way with ShopAppealSectionVariable.Variable, so
   * callers must pass the nested type.
   */
  public TopSectionVariable.Variable mTopSection;

  public ShopAppealSectionVariable.Variable mShopAppealSection;

  /**
   * Five fields share the RentDetailSectionHeaderBinding type: basicInfoHeader, descriptionHeader,
   * featureHeader, shopInfoHeader and surroundingsHeader. Only their position in the constructor tells them
   * apart.
   */
  public final RentDetailSectionHeaderBinding basicInfoHeader;

  /**
   * A field typed as a Binding, like this one, holds the binding object of a nested layout rather
   * than a view. That layout's own views and variables are reached through this object.
   */
  public final RentPropertyBasicInfoViewBinding basicInfoView;

  public final RentDetailSectionHeaderBinding descriptionHeader;

  public final UixRentpropertydescriptionviewBinding descriptionView;

  public final RentDetailSectionHeaderBinding featureHeader;

  public final RentPropertyFeatureBinding featureView;

  public final LinearLayout footerSectionInquiryButton;

  public final FrameLayout footerFrameLayout;

  /**
   * footerSectionInquiryTextView and footerSectionTelTextView are both TextView and sit two
   * parameters apart in the constructor. Swapping them at the call site still compiles and leaves
   * each field pointing at the other view.
   */
  public final TextView footerSectionInquiryTextView;

  public final LinearLayout footerInquiryLayout;

  public final TextView footerSectionTelTextView;

  /**
   * This form-section trio (confirm button, inquiry form, inquiry title) has the same three types
   * as the summary-section trio further down. The compiler cannot catch a mix-up between the two
   * trios in the constructor call, so each argument must be matched by position.
   */
  public final RentButtonView formSectionConfirmButtonView;

  public final RentInquiryFormView formSectionInquiryFormView;

  public final RentPropertyDetailInquiryTitleView formSectionInquiryTitleView;

  public final LinearLayout formSectionLayout;

  public final ImageView inquiryCountCloseButton;

  public final FrameLayout inquiryCountContainerview;

  /**
   * linkSectionDividerView, topSectionBorderView and topSpaceView are typed as plain View. Any
   * view class in the layout can back them, but only View members are reachable through these
   * fields.
   */
  public final View linkSectionDividerView;

  /**
   * Five link-section TextViews follow in a fixed order. Because they share one type, the
   * constructor cannot detect them being passed out of order.
   */
  public final TextView linkSectionCustomerPropertyContractTextView;

  public final TextView linkSectionCustomerPropertyMistakeTextView;

  public final TextView linkSectionMistakeTextView;

  public final TextView linkSectionContractTextView;

  public final TextView linkSectionShopPropertyMistakeTextView;

  /**
   * movieSectionImageView and panoramaSectionImageView are SelectableImageView, not plain ImageView. Retyping them in the
   * layout breaks this field's type.
   */
  public final SelectableImageView movieSectionImageView;

  /**
   * mylistAppealButtonImage and mylistAppealClose are both ImageView and adjacent constructor
   * parameters. An order slip between them compiles silently.
   */
  public final ImageView mylistAppealButtonImage;

  public final ImageView mylistAppealClose;

  public final LinearLayout mylistAppealMylistButton;

  public final SelectableImageView panoramaSectionImageView;

  public final ProgressBar progressBar;

  public final RentPropertyDetailRecommendView recommendView;

  /**
   * rootLayout and scrollView use custom classes from the legacy ui package. The layout's root and
   * scroll container must be those classes, or subclasses of them, for the constructor arguments
   * to type-check.
   */
  public final SoftInputDetectableLinearLayout rootLayout;

  public final AutoScrollSwitchScrollView scrollView;

  /**
   * shopAppealSectionItemContainer and shopAppealSectionLayout are separate LinearLayout fields.
   * Their parameters are far apart in the constructor, but nothing in the types tells them apart.
   */
  public final LinearLayout shopAppealSectionItemContainer;

  /**
   * The bottom shop-button group (layout, inquiry text, select-shop button) repeats the types of
   * the shop-button group that follows it. That second group also has a visit text view. Keep each
   * group's arguments in its own positions.
   */
  public final LinearLayout shopButtonBottomSectionLayout;

  public final TextView shopButtonBottomSectionInquiryTextView;

  public final RentButtonView shopButtonBottomSectionSelectShopButtonView;

  public final LinearLayout shopButtonSectionLayout;

  public final TextView shopButtonSectionInquiryTextView;

  public final RentButtonView shopButtonSectionSelectShopButtonView;

  public final TextView shopButtonSectionVisitTextView;

  public final RentDetailSectionHeaderBinding shopInfoHeader;

  public final FrameLayout shopInfoSectionVisitButtonView;

  public final RentPropertyShopInfoViewBinding shopInfoView;

  /**
   * A long run of summary fields from here on are TextView: available count, concierge, equipment
   * title, the three Konshin views, range, land, base, remarks, insurance, city and room plan.
   * Only constructor position ties each argument to its field.
   */
  public final TextView summaryInquiryAvailableCountTextView;

  public final TextView summaryShopConciergeTextView;

  /**
   * summarySectionAdvanceExtraButtonsView and summarySectionInquiryButtonsView are different
   * custom classes. Unlike the TextView run, passing one in the other's place fails to compile.
   */
  public final RentPropertyDetailVerticalInquiryButtonsView summarySectionAdvanceExtraButtonsView;

  public final TextView summaryEquipmentTitleTextView;

  public final TextView summaryKonshinTextView;

  public final TextView summaryKonshinTitleTextView;

  public final TextView summaryKonshinDateTextView;

  public final RentButtonView summarySectionConfirmButtonView;

  public final TextView summaryRangeTextView;

  public final TextView summaryShopLandTextView;

  public final TextView summaryConciergeTextView;

  /**
   * summaryButton is the only android.widget.Button field. The other button-like fields are typed
   * as RentButtonView, ImageView, LinearLayout, FrameLayout or a nested binding.
   */
  public final Button summaryButton;

  public final RentPropertyDetailInquiryButtonsView summarySectionInquiryButtonsView;

  public final RentInquiryFormView summarySectionInquiryFormView;

  public final RentPropertyDetailInquiryTitleView summarySectionInquiryTitleView;

  public final LinearLayout summarySectionLayout;

  public final TextView summaryBaseTextView;

  public final RentMapbuttonBinding mapButton;

  public final LinearLayout summarySectionMylistLayout;

  public final TextView summaryRemarksTextView;

  public final TextView summaryInsuranceTextView;

  public final RentPropertyDetailPropertySummaryView summarySectionPropertySummaryView;

  public final TextView summaryShopCityTextView;

  public final TextView summaryRoomPlanTextView;

  public final LinearLayout visitButtonSectionLayout;

  public final RentDetailSectionHeaderBinding surroundingsHeader;

  public final RentPropertySurroundingsViewBinding surroundingsView;

  /**
   * This Toolbar is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. The layout must
   * use the appcompat class, or the view cannot be passed to this constructor.
   */
  public final Toolbar toolbar;

  /**
   * inquiryAvailableButton and visitButton are two includes of the same layout. They
   * differ only by constructor position.
   */
  public final UixRentpropertyFreeGreenBorderButtonBinding inquiryAvailableButton;

  public final View topSectionBorderView;

  public final RentInquiryBalloonButtonView topSectionInquiryButtonView;

  public final RentPhotoSlideView topSectionPhotoSlideView;

  public final TextView topSectionCaptionTextView;

  public final UixRentpropertyFreeGreenBorderButtonBinding visitButton;

  public final View topSpaceView;

  /**
   * Takes the binding component, the root view, then every view and nested binding in the same
   * order as the final fields are declared above. Each argument is stored as given in the field
   * with its name. A null argument simply becomes a null field.
   */
  public RentPropertyDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout surroundingsVisibilityLayout, LinearLayout shopAppealSectionLayout, RentDetailSectionHeaderBinding basicInfoHeader,
      RentPropertyBasicInfoViewBinding basicInfoView, RentDetailSectionHeaderBinding descriptionHeader,
      UixRentpropertydescriptionviewBinding descriptionView, RentDetailSectionHeaderBinding featureHeader,
      RentPropertyFeatureBinding featureView, LinearLayout footerSectionInquiryButton, FrameLayout footerFrameLayout,
      TextView footerSectionInquiryTextView, LinearLayout footerInquiryLayout, TextView footerSectionTelTextView, RentButtonView formSectionConfirmButtonView,
      RentInquiryFormView formSectionInquiryFormView, RentPropertyDetailInquiryTitleView formSectionInquiryTitleView,
      LinearLayout formSectionLayout, ImageView inquiryCountCloseButton, FrameLayout inquiryCountContainerview, View linkSectionDividerView,
      TextView linkSectionCustomerPropertyContractTextView, TextView linkSectionCustomerPropertyMistakeTextView, TextView linkSectionMistakeTextView, TextView linkSectionContractTextView,
      TextView linkSectionShopPropertyMistakeTextView, SelectableImageView movieSectionImageView, ImageView mylistAppealButtonImage, ImageView mylistAppealClose,
      LinearLayout mylistAppealMylistButton, SelectableImageView panoramaSectionImageView, ProgressBar progressBar,
      RentPropertyDetailRecommendView recommendView, SoftInputDetectableLinearLayout rootLayout,
      AutoScrollSwitchScrollView scrollView, LinearLayout shopAppealSectionItemContainer, LinearLayout shopButtonBottomSectionLayout,
      TextView shopButtonBottomSectionInquiryTextView, RentButtonView shopButtonBottomSectionSelectShopButtonView, LinearLayout shopButtonSectionLayout,
      TextView shopButtonSectionInquiryTextView, RentButtonView shopButtonSectionSelectShopButtonView, TextView shopButtonSectionVisitTextView,
      RentDetailSectionHeaderBinding shopInfoHeader, FrameLayout shopInfoSectionVisitButtonView, RentPropertyShopInfoViewBinding shopInfoView,
      TextView summaryInquiryAvailableCountTextView, TextView summaryShopConciergeTextView, RentPropertyDetailVerticalInquiryButtonsView summarySectionAdvanceExtraButtonsView,
      TextView summaryEquipmentTitleTextView, TextView summaryKonshinTextView, TextView summaryKonshinTitleTextView, TextView summaryKonshinDateTextView,
      RentButtonView summarySectionConfirmButtonView, TextView summaryRangeTextView, TextView summaryShopLandTextView, TextView summaryConciergeTextView,
      Button summaryButton, RentPropertyDetailInquiryButtonsView summarySectionInquiryButtonsView,
      RentInquiryFormView summarySectionInquiryFormView, RentPropertyDetailInquiryTitleView summarySectionInquiryTitleView,
      LinearLayout summarySectionLayout, TextView summaryBaseTextView, RentMapbuttonBinding mapButton,
      LinearLayout summarySectionMylistLayout, TextView summaryRemarksTextView, TextView summaryInsuranceTextView,
      RentPropertyDetailPropertySummaryView summarySectionPropertySummaryView, TextView summaryShopCityTextView, TextView summaryRoomPlanTextView,
      LinearLayout visitButtonSectionLayout, RentDetailSectionHeaderBinding surroundingsHeader, RentPropertySurroundingsViewBinding surroundingsView,
      Toolbar toolbar, UixRentpropertyFreeGreenBorderButtonBinding inquiryAvailableButton, View topSectionBorderView,
      RentInquiryBalloonButtonView topSectionInquiryButtonView, RentPhotoSlideView topSectionPhotoSlideView,
      TextView topSectionCaptionTextView, UixRentpropertyFreeGreenBorderButtonBinding visitButton,
      View topSpaceView) {
    // The third argument is ViewDataBinding's local field count, the number of observable slots
    // the binding tracks. It is fixed at 13 here, while the smaller bindings in this document
    // either take the count from their subclass or pass 0.
    super(_bindingComponent, _root, 13);
    // The assignments only copy references and call nothing on the views. The constructor
    // therefore changes no view state beyond whatever the superclass constructor does.
    this.surroundingsVisibilityLayout = surroundingsVisibilityLayout;
    this.shopAppealSectionLayout = shopAppealSectionLayout;
    this.basicInfoHeader = basicInfoHeader;
    this.basicInfoView = basicInfoView;
    this.descriptionHeader = descriptionHeader;
    this.descriptionView = descriptionView;
    this.featureHeader = featureHeader;
    this.featureView = featureView;
    this.footerSectionInquiryButton = footerSectionInquiryButton;
    this.footerFrameLayout = footerFrameLayout;
    this.footerSectionInquiryTextView = footerSectionInquiryTextView;
    this.footerInquiryLayout = footerInquiryLayout;
    this.footerSectionTelTextView = footerSectionTelTextView;
    this.formSectionConfirmButtonView = formSectionConfirmButtonView;
    this.formSectionInquiryFormView = formSectionInquiryFormView;
    this.formSectionInquiryTitleView = formSectionInquiryTitleView;
    this.formSectionLayout = formSectionLayout;
    this.inquiryCountCloseButton = inquiryCountCloseButton;
    this.inquiryCountContainerview = inquiryCountContainerview;
    this.linkSectionDividerView = linkSectionDividerView;
    this.linkSectionCustomerPropertyContractTextView = linkSectionCustomerPropertyContractTextView;
    this.linkSectionCustomerPropertyMistakeTextView = linkSectionCustomerPropertyMistakeTextView;
    this.linkSectionMistakeTextView = linkSectionMistakeTextView;
    this.linkSectionContractTextView = linkSectionContractTextView;
    this.linkSectionShopPropertyMistakeTextView = linkSectionShopPropertyMistakeTextView;
    this.movieSectionImageView = movieSectionImageView;
    this.mylistAppealButtonImage = mylistAppealButtonImage;
    this.mylistAppealClose = mylistAppealClose;
    this.mylistAppealMylistButton = mylistAppealMylistButton;
    this.panoramaSectionImageView = panoramaSectionImageView;
    this.progressBar = progressBar;
    this.recommendView = recommendView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.shopAppealSectionItemContainer = shopAppealSectionItemContainer;
    this.shopButtonBottomSectionLayout = shopButtonBottomSectionLayout;
    this.shopButtonBottomSectionInquiryTextView = shopButtonBottomSectionInquiryTextView;
    this.shopButtonBottomSectionSelectShopButtonView = shopButtonBottomSectionSelectShopButtonView;
    this.shopButtonSectionLayout = shopButtonSectionLayout;
    this.shopButtonSectionInquiryTextView = shopButtonSectionInquiryTextView;
    this.shopButtonSectionSelectShopButtonView = shopButtonSectionSelectShopButtonView;
    this.shopButtonSectionVisitTextView = shopButtonSectionVisitTextView;
    this.shopInfoHeader = shopInfoHeader;
    this.shopInfoSectionVisitButtonView = shopInfoSectionVisitButtonView;
    this.shopInfoView = shopInfoView;
    this.summaryInquiryAvailableCountTextView = summaryInquiryAvailableCountTextView;
    this.summaryShopConciergeTextView = summaryShopConciergeTextView;
    this.summarySectionAdvanceExtraButtonsView = summarySectionAdvanceExtraButtonsView;
    this.summaryEquipmentTitleTextView = summaryEquipmentTitleTextView;
    this.summaryKonshinTextView = summaryKonshinTextView;
    this.summaryKonshinTitleTextView = summaryKonshinTitleTextView;
    this.summaryKonshinDateTextView = summaryKonshinDateTextView;
    this.summarySectionConfirmButtonView = summarySectionConfirmButtonView;
    this.summaryRangeTextView = summaryRangeTextView;
    this.summaryShopLandTextView = summaryShopLandTextView;
    this.summaryConciergeTextView = summaryConciergeTextView;
    this.summaryButton = summaryButton;
    this.summarySectionInquiryButtonsView = summarySectionInquiryButtonsView;
    this.summarySectionInquiryFormView = summarySectionInquiryFormView;
    this.summarySectionInquiryTitleView = summarySectionInquiryTitleView;
    this.summarySectionLayout = summarySectionLayout;
    this.summaryBaseTextView = summaryBaseTextView;
    this.mapButton = mapButton;
    this.summarySectionMylistLayout = summarySectionMylistLayout;
    this.summaryRemarksTextView = summaryRemarksTextView;
    this.summaryInsuranceTextView = summaryInsuranceTextView;
    this.summarySectionPropertySummaryView = summarySectionPropertySummaryView;
    this.summaryShopCityTextView = summaryShopCityTextView;
    this.summaryRoomPlanTextView = summaryRoomPlanTextView;
    this.visitButtonSectionLayout = visitButtonSectionLayout;
    this.surroundingsHeader = surroundingsHeader;
    this.surroundingsView = surroundingsView;
    this.toolbar = toolbar;
    this.inquiryAvailableButton = inquiryAvailableButton;
    this.topSectionBorderView = topSectionBorderView;
    this.topSectionInquiryButtonView = topSectionInquiryButtonView;
    this.topSectionPhotoSlideView = topSectionPhotoSlideView;
    this.topSectionCaptionTextView = topSectionCaptionTextView;
    this.visitButton = visitButton;
    this.topSpaceView = topSpaceView;
  }

  /**
   * Each abstract setter pairs with the m field for the same variable. How the value is stored,
   * and when or whether views update, including the handling of null, is decided by the subclass.
   */
  public abstract void setFooterSection(FooterSectionVariable footerSection);

  public abstract void setLinkSection(LinkSectionVariable linkSection);

  public abstract void setPanoramaSection(PanoramaSectionVariable panoramaSection);

  public abstract void setSummarySection(SummarySectionVariable summarySection);

  public abstract void setShopButtonSections(ShopButtonSectionsVariable shopButtonSections);

  public abstract void setMylistButton(MylistButtonVariable mylistButton);

  public abstract void setMylistAppealText(SpannedString mylistAppealText);

  public abstract void setFavoriteVisible(Boolean favoriteVisible);

  public abstract void setShopAppealVisible(Boolean shopAppealVisible);

  public abstract void setRecommendSection(RecommendSectionVariable recommendSection);

  public abstract void setMovieSection(MovieSectionVariable movieSection);

  public abstract void setSurroundingsVisible(Boolean surroundingsVisible);

  public abstract void setVisitButtonSection(VisitButtonSectionVariable visitButtonSection);

  /**
   * setSurroundingSection and setFeatureSection take the section objects themselves. The section
   * setters above them take types from the propertydetail data package instead.
   */
  public abstract void setSurroundingSection(RentPropertySurroundingSection surroundingSection);

  public abstract void setFeatureSection(RentPropertyFeatureSection featureSection);

  public abstract void setTopSection(TopSectionVariable.Variable topSection);

  public abstract void setShopAppealSection(ShopAppealSectionVariable.Variable shopAppealSection);

  /**
   * Button states and the mylist popup flag that the screen hands to this layout. The layout has
   * no expression that reads them yet, so the implementation only stores them.
   */
  public Boolean mIsInquiryEnabled;

  public Boolean mIsTelEnabled;

  public Boolean mIsVisitEnabled;

  public Boolean mIsPopupOpen;

  /**
   * Like the visibility setters, these four take a boxed Boolean, so null is an accepted argument
   * distinct from false.
   */
  public abstract void setIsInquiryEnabled(Boolean isInquiryEnabled);

  public abstract void setIsTelEnabled(Boolean isTelEnabled);

  public abstract void setIsVisitEnabled(Boolean isVisitEnabled);

  public abstract void setIsPopupOpen(Boolean isPopupOpen);
}
