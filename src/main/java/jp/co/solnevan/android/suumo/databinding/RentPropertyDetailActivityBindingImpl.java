/*
 * Binds the rent property detail screen: it turns the inflated view tree into typed view fields
 * and included child bindings, keeps one variable per screen section, and writes their values into
 * the views. Each typed setter stores its variable, sets that variable's bit in mDirtyFlags under
 * this object's lock, notifies listeners and asks for a rebind. executeBindings later takes and
 * clears all bits at once, recomputes only the blocks whose bits are set, writes them into the
 * views and then runs the eighteen included bindings. Bit 0x40000000, set by invalidateAll, is
 * part of every block's mask, so the pass after construction fills every view, including the text
 * and icons that come only from resources. Included bindings report their own changes through
 * onFieldChange, and hasPendingBindings checks both this object's bits and every child.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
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

import kotlin.text.StringsKt;

public class RentPropertyDetailActivityBindingImpl extends RentPropertyDetailActivityBinding {

    /**
     * Records which included layouts sit inside which parent views, so mapBindings can bind them
     * as child bindings while it walks the tree; 107 is the size of the bindings array, one slot
     * per bound view or included binding, indexes 0 to 106.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(107);
    /**
     * Maps view ids to their slot in the bindings array for views found by id rather than by
     * binding tag; the static block fills slots 70 to 106 this way, and the private constructor
     * reads those slots back by the same numbers.
     */
    public static final SparseIntArray sViewsWithIds;

    // Bits of the variables and included bindings that still need to be rebound
    public long mDirtyFlags = -1L;

    /**
     * Views kept by their slot in the bindings array and named by that slot number; the
     * constructor assigns each from its slot and clears its tag, and executeBindings then writes
     * visibility, text, colour, size or orientation into them.
     */
    public final LinearLayout mboundView22;
    public final TextView mboundView26;
    public final LinearLayout mboundView29;
    public final LinearLayout mboundView3;
    public final LinearLayout mboundView31;
    /**
     * Included section header in slot 59; executeBindings gives it the movie title and a divider,
     * and only on a full pass.
     */
    public final RentDetailSectionHeaderBinding mboundView59;
    /**
     * Included play button in slot 60; it gets the white play icon and the movie button label on a
     * full pass.
     */
    public final RentDetailPlayButtonBinding mboundView60;
    public final LinearLayout mboundView34;
    /**
     * Included section header in slot 61, given the panorama title and a divider on a full pass.
     */
    public final RentDetailSectionHeaderBinding mboundView61;
    /**
     * Included play button in slot 62, given the panorama icon and label on a full pass.
     */
    public final RentDetailPlayButtonBinding mboundView62;
    public final LinearLayout mboundView37;
    /**
     * Included section header in slot 67, given the shop appeal point title and a divider on a
     * full pass.
     */
    public final RentDetailSectionHeaderBinding mboundView67;
    public final LinearLayout mboundView39;
    /**
     * Text view in slot 4 whose text is parsed as HTML from a string resource on each full pass;
     * no variable feeds it.
     */
    public final TextView mboundView4;
    /**
     * Text view in slot 46 that shows mylistAppealText whenever that variable's bit or the
     * full-pass bit is set.
     */
    public final TextView mboundView46;
    public final LinearLayout mboundView49;
    public final TextView mboundView51;
    /**
     * Layout in slot 7 whose orientation follows the summary section's initial cost flag.
     */
    public final LinearLayout mboundView7;

    static {
        // The names, slot indexes and layout ids for the view in slot 2 must stay aligned by
        // position: the four header and content pairs go to slots 55 and 56, 57 and 58, 65 and 66,
        // 68 and 69, which the constructor reads as the feature, basic info, description and shop
        // info headers and views.
        String[] layouts = {"rent_detail_section_header", "uix_rentpropertyfeatureview", "rent_detail_section_header",
                "uix_rentpropertybasicinfoview", "rent_detail_section_header", "uix_rentpropertydescriptionview",
                "rent_detail_section_header", "uix_rentpropertyshopinfoview"};
        // Each number here is a slot in the bindings array where the matching included binding
        // will be stored, not a view id.
        int[] indexes = {55, 56, 57, 58, 65, 66, 68, 69};
        int[] layoutIds = {
                R.layout.rent_detail_section_header,
                R.layout.uix_rentpropertyfeatureview,
                R.layout.rent_detail_section_header,
                R.layout.uix_rentpropertybasicinfoview,
                R.layout.rent_detail_section_header,
                R.layout.uix_rentpropertydescriptionview,
                R.layout.rent_detail_section_header,
                R.layout.uix_rentpropertyshopinfoview};
        // The first argument is the slot of the parent view that contains these includes, here the
        // layout in slot 2.
        sIncludes.setIncludes(2, layouts, indexes, layoutIds);
        // Two copies of the same button layout sit under the view in slot 6 and land in slots 52
        // and 53, each becoming its own child binding.
        String[] buttonLayouts = {"uix_rentproperty_free_green_border_button", "uix_rentproperty_free_green_border_button"};
        int[] buttonIndexes = {52, 53};
        int[] buttonLayoutIds = new int[2];
        // The chained assignment puts the same layout id into both entries, so both includes
        // inflate the same button layout.
        buttonLayoutIds[1] = buttonLayoutIds[0] = R.layout.uix_rentproperty_free_green_border_button;
        sIncludes.setIncludes(6, buttonLayouts, buttonIndexes, buttonLayoutIds);
        // The map button include sits under the layout in slot 17 and is stored in slot 54;
        // executeBindings sets its visible flag from the summary section.
        sIncludes.setIncludes(17, new String[]{"rent_mapbutton"}, new int[]{54}, new int[]{R.layout.rent_mapbutton});
        // Single includes follow: a header under slot 31, a play button inside the card in slot
        // 32, another header under slot 34 and a play button inside the card in slot 35.
        sIncludes.setIncludes(31, new String[]{"rent_detail_section_header"}, new int[]{59}, new int[]{R.layout.rent_detail_section_header});
        sIncludes.setIncludes(32, new String[]{"rent_detail_play_button"}, new int[]{60}, new int[]{R.layout.rent_detail_play_button});
        sIncludes.setIncludes(34, new String[]{"rent_detail_section_header"}, new int[]{61}, new int[]{R.layout.rent_detail_section_header});
        sIncludes.setIncludes(35, new String[]{"rent_detail_play_button"}, new int[]{62}, new int[]{R.layout.rent_detail_play_button});
        // The layout in slot 37 holds two includes, the surroundings header in slot 63 and the
        // surroundings content in slot 64, in that order.
        sIncludes.setIncludes(37, new String[]{"rent_detail_section_header", "uix_rentpropertysurroundingsview"}, new int[]{63, 64},
                new int[]{R.layout.rent_detail_section_header, R.layout.uix_rentpropertysurroundingsview});
        // The header under the layout in slot 38 goes to slot 67, which is the shop appeal header
        // field.
        sIncludes.setIncludes(38, new String[]{"rent_detail_section_header"}, new int[]{67}, new int[]{R.layout.rent_detail_section_header});
        // Views listed here carry plain ids instead of binding tags; mapBindings finds them by id
        // and stores each in the slot given, 70 to 106, which the private constructor then casts
        // to its type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 70);
        sViewsWithIds.put(R.id.mylist_appeal_close, 71);
        sViewsWithIds.put(R.id.mylist_appeal_mylist_button, 72);
        sViewsWithIds.put(R.id.mylist_appeal_button_image, 73);
        sViewsWithIds.put(R.id.top_section_photoSlideView, 74);
        sViewsWithIds.put(R.id.top_section_inquiry_buttonView, 75);
        sViewsWithIds.put(R.id.top_section_border_view, 76);
        sViewsWithIds.put(R.id.summary_section_layout, 77);
        sViewsWithIds.put(R.id.top_section_caption_title_textView, 78);
        sViewsWithIds.put(R.id.summarySectionInquiryFormView, 79);
        sViewsWithIds.put(R.id.summarySectionConfirmButtonView, 80);
        sViewsWithIds.put(R.id.summary_section_inquiryTitleView, 81);
        sViewsWithIds.put(R.id.summary_section_propertySummaryView, 82);
        sViewsWithIds.put(R.id.summary_section_inquiryButtonsView, 83);
        sViewsWithIds.put(R.id.summary_section_advance_extra_layout, 84);
        sViewsWithIds.put(R.id.summary_section_advance_extra_buttonsView, 85);
        sViewsWithIds.put(R.id.summary_section_mylist_and_visit_layout, 86);
        sViewsWithIds.put(R.id.summary_section_mylist_layout, 87);
        sViewsWithIds.put(R.id.shop_button_section_select_shop_buttonView, 88);
        sViewsWithIds.put(R.id.form_section_layout, 89);
        sViewsWithIds.put(R.id.form_section_inquiryTitleView, 90);
        sViewsWithIds.put(R.id.form_section_inquiryFormView, 91);
        sViewsWithIds.put(R.id.form_section_confirm_buttonView, 92);
        sViewsWithIds.put(R.id.shop_appeal_section_item_container, 93);
        sViewsWithIds.put(R.id.shop_info_section_visit_buttonView, 94);
        sViewsWithIds.put(R.id.shop_button_bottom_section_select_shop_buttonView, 95);
        sViewsWithIds.put(R.id.link_section_links_layout, 96);
        sViewsWithIds.put(R.id.link_section_customer_property_mistake_textView, 97);
        sViewsWithIds.put(R.id.link_section_customer_property_contract_textView, 98);
        sViewsWithIds.put(R.id.link_section_shop_property_mistake_textView, 99);
        sViewsWithIds.put(R.id.top_space_view, 100);
        sViewsWithIds.put(R.id.progressBar, 101);
        sViewsWithIds.put(R.id.inquiry_count_containerview, 102);
        sViewsWithIds.put(R.id.inquiry_count_close_button, 103);
        sViewsWithIds.put(R.id.footer_section_inquiry_button, 104);
        sViewsWithIds.put(R.id.footer_section_inquiry_text_view, 105);
        sViewsWithIds.put(R.id.footer_section_tel_text_view, 106);
    }

    /**
     * mapBindings walks the inflated tree once and fills a 107-slot array from the includes and id
     * tables; the private constructor then reads the slots into fields, so a slot number here must
     * match both tables.
     */
    public RentPropertyDetailActivityBindingImpl(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 107, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to its view or binding type and handed to the superclass in the order its
     * constructor takes them; the slot number, not the place in this list, ties a field to a view,
     * so any change to a slot must be made here and in the static tables together.
     */
    private RentPropertyDetailActivityBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view,
                (LinearLayout) bindings[47],
                (LinearLayout) bindings[38],
                (RentDetailSectionHeaderBinding) bindings[57],
                (RentPropertyBasicInfoViewBinding) bindings[58],
                (RentDetailSectionHeaderBinding) bindings[65],
                (UixRentpropertydescriptionviewBinding) bindings[66],
                (RentDetailSectionHeaderBinding) bindings[55],
                (RentPropertyFeatureBinding) bindings[56],
                (LinearLayout) bindings[104],
                (FrameLayout) bindings[48],
                (TextView) bindings[105],
                (LinearLayout) bindings[50],
                (TextView) bindings[106],
                (RentButtonView) bindings[92],
                (RentInquiryFormView) bindings[91],
                (RentPropertyDetailInquiryTitleView) bindings[90],
                (LinearLayout) bindings[89],
                (ImageView) bindings[103],
                (FrameLayout) bindings[102],
                (View) bindings[42],
                (TextView) bindings[98],
                (TextView) bindings[97],
                (TextView) bindings[43],
                (TextView) bindings[44],
                (TextView) bindings[99],
                (SelectableImageView) bindings[33],
                (ImageView) bindings[73],
                (ImageView) bindings[71],
                (LinearLayout) bindings[72],
                (SelectableImageView) bindings[36],
                (ProgressBar) bindings[101],
                (RentPropertyDetailRecommendView) bindings[45],
                (SoftInputDetectableLinearLayout) bindings[0],
                (AutoScrollSwitchScrollView) bindings[1],
                (LinearLayout) bindings[93],
                (LinearLayout) bindings[40],
                (TextView) bindings[41],
                (RentButtonView) bindings[95],
                (LinearLayout) bindings[27],
                (TextView) bindings[28],
                (RentButtonView) bindings[88],
                (TextView) bindings[30],
                (RentDetailSectionHeaderBinding) bindings[68],
                (FrameLayout) bindings[94],
                (RentPropertyShopInfoViewBinding) bindings[69],
                (TextView) bindings[19],
                (TextView) bindings[18],
                (RentPropertyDetailVerticalInquiryButtonsView) bindings[85],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (RentButtonView) bindings[80],
                (TextView) bindings[11],
                (TextView) bindings[14],
                (TextView) bindings[20],
                (Button) bindings[10],
                (RentPropertyDetailInquiryButtonsView) bindings[83],
                (RentInquiryFormView) bindings[79],
                (RentPropertyDetailInquiryTitleView) bindings[81],
                (LinearLayout) bindings[77],
                (TextView) bindings[9],
                (RentMapbuttonBinding) bindings[54],
                (LinearLayout) bindings[87],
                (TextView) bindings[21],
                (TextView) bindings[13],
                (RentPropertyDetailPropertySummaryView) bindings[82],
                (TextView) bindings[8],
                (TextView) bindings[12],
                (LinearLayout) bindings[25],
                (RentDetailSectionHeaderBinding) bindings[63],
                (RentPropertySurroundingsViewBinding) bindings[64],
                (Toolbar) bindings[70],
                (UixRentpropertyFreeGreenBorderButtonBinding) bindings[53],
                (View) bindings[76],
                (RentInquiryBalloonButtonView) bindings[75],
                (RentPhotoSlideView) bindings[74],
                (TextView) bindings[5],
                (UixRentpropertyFreeGreenBorderButtonBinding) bindings[52],
                (View) bindings[100]);
        // Every visibility, drawable and image binding below goes through the adapter that
        // mBindingComponent supplies, so a binding made without a component fails here rather than
        // later in executeBindings.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clearing the tag removes the marker the inflater left to find this view, which frees the
        // tag for other code; the same is done for every bound view that has no id of its own.
        surroundingsVisibilityLayout.setTag(null);
        shopAppealSectionLayout.setTag(null);
        // setContainedBinding records this binding as the parent of the included binding; the null
        // check guards a slot that mapBindings left empty.
        ViewDataBinding basicInfoHeader = this.basicInfoHeader;
        if (basicInfoHeader != null) {
            setContainedBinding(basicInfoHeader);
        }
        ViewDataBinding basicInfoView = this.basicInfoView;
        if (basicInfoView != null) {
            setContainedBinding(basicInfoView);
        }
        ViewDataBinding descriptionHeader = this.descriptionHeader;
        if (descriptionHeader != null) {
            setContainedBinding(descriptionHeader);
        }
        ViewDataBinding descriptionView = this.descriptionView;
        if (descriptionView != null) {
            setContainedBinding(descriptionView);
        }
        ViewDataBinding featureHeader = this.featureHeader;
        if (featureHeader != null) {
            setContainedBinding(featureHeader);
        }
        ViewDataBinding featureView = this.featureView;
        if (featureView != null) {
            setContainedBinding(featureView);
        }
        footerFrameLayout.setTag(null);
        footerInquiryLayout.setTag(null);
        linkSectionDividerView.setTag(null);
        linkSectionMistakeTextView.setTag(null);
        linkSectionContractTextView.setTag(null);
        ((LinearLayout) bindings[17]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        // This row receives the summary's combined blank flag, so it is the one affected when both
        // the information day and the next update day are blank.
        mboundView22 = (LinearLayout) bindings[22];
        mboundView22.setTag(null);
        // This text view receives the mylist button's text, colour, pixel size and start icon.
        mboundView26 = (TextView) bindings[26];
        mboundView26.setTag(null);
        // Receives the shop detail gone flag from the shop button sections.
        mboundView29 = (LinearLayout) bindings[29];
        mboundView29.setTag(null);
        // Receives favoriteVisible as its gone flag.
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        // Movie section layout, driven by the movie section's gone flag together with the
        // thumbnail loaded into movieSectionImageView.
        mboundView31 = (LinearLayout) bindings[31];
        mboundView31.setTag(null);
        mboundView59 = (RentDetailSectionHeaderBinding) bindings[59];
        if (mboundView59 != null) {
            setContainedBinding(mboundView59);
        }
        ((CardView) bindings[32]).setTag(null);
        mboundView60 = (RentDetailPlayButtonBinding) bindings[60];
        if (mboundView60 != null) {
            setContainedBinding(mboundView60);
        }
        // Panorama section layout, driven by the panorama gone flag.
        mboundView34 = (LinearLayout) bindings[34];
        mboundView34.setTag(null);
        mboundView61 = (RentDetailSectionHeaderBinding) bindings[61];
        if (mboundView61 != null) {
            setContainedBinding(mboundView61);
        }
        ((CardView) bindings[35]).setTag(null);
        mboundView62 = (RentDetailPlayButtonBinding) bindings[62];
        if (mboundView62 != null) {
            setContainedBinding(mboundView62);
        }
        // Surroundings section layout, driven by the surrounding section's info gone flag.
        mboundView37 = (LinearLayout) bindings[37];
        mboundView37.setTag(null);
        mboundView67 = (RentDetailSectionHeaderBinding) bindings[67];
        if (mboundView67 != null) {
            setContainedBinding(mboundView67);
        }
        // Receives the visit button section's gone flag, the same value as
        // visitButtonSectionLayout.
        mboundView39 = (LinearLayout) bindings[39];
        mboundView39.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView46 = (TextView) bindings[46];
        mboundView46.setTag(null);
        // The footer rows in slots 49 and 51 take their gone flags from the footer section's
        // telephone settings.
        mboundView49 = (LinearLayout) bindings[49];
        mboundView49.setTag(null);
        mboundView51 = (TextView) bindings[51];
        mboundView51.setTag(null);
        ((LinearLayout) bindings[6]).setTag(null);
        mboundView7 = (LinearLayout) bindings[7];
        mboundView7.setTag(null);
        // The movie and panorama image views receive thumbnails through the adapter's asynchronous
        // image loader.
        movieSectionImageView.setTag(null);
        panoramaSectionImageView.setTag(null);
        recommendView.setTag(null);
        rootLayout.setTag(null);
        scrollView.setTag(null);
        shopButtonBottomSectionLayout.setTag(null);
        shopButtonBottomSectionInquiryTextView.setTag(null);
        shopButtonSectionLayout.setTag(null);
        shopButtonSectionInquiryTextView.setTag(null);
        shopButtonSectionVisitTextView.setTag(null);
        ViewDataBinding shopInfoHeader = this.shopInfoHeader;
        if (shopInfoHeader != null) {
            setContainedBinding(shopInfoHeader);
        }
        ViewDataBinding shopInfoView = this.shopInfoView;
        if (shopInfoView != null) {
            setContainedBinding(shopInfoView);
        }
        summaryInquiryAvailableCountTextView.setTag(null);
        summaryShopConciergeTextView.setTag(null);
        summaryEquipmentTitleTextView.setTag(null);
        summaryKonshinTextView.setTag(null);
        summaryKonshinTitleTextView.setTag(null);
        summaryKonshinDateTextView.setTag(null);
        summaryRangeTextView.setTag(null);
        summaryShopLandTextView.setTag(null);
        summaryConciergeTextView.setTag(null);
        summaryButton.setTag(null);
        summaryBaseTextView.setTag(null);
        ViewDataBinding mapButton = this.mapButton;
        if (mapButton != null) {
            setContainedBinding(mapButton);
        }
        summaryRemarksTextView.setTag(null);
        summaryInsuranceTextView.setTag(null);
        summaryShopCityTextView.setTag(null);
        summaryRoomPlanTextView.setTag(null);
        visitButtonSectionLayout.setTag(null);
        ViewDataBinding surroundingsHeader = this.surroundingsHeader;
        if (surroundingsHeader != null) {
            setContainedBinding(surroundingsHeader);
        }
        ViewDataBinding surroundingsView = this.surroundingsView;
        if (surroundingsView != null) {
            setContainedBinding(surroundingsView);
        }
        ViewDataBinding inquiryAvailableButton = this.inquiryAvailableButton;
        if (inquiryAvailableButton != null) {
            setContainedBinding(inquiryAvailableButton);
        }
        topSectionCaptionTextView.setTag(null);
        ViewDataBinding visitButton = this.visitButton;
        if (visitButton != null) {
            setContainedBinding(visitButton);
        }
        // Ties the root view to this binding so looking up the binding from the root view returns
        // this object.
        setRootTag(view);
        // Starts the first pass; since invalidateAll sets the full-pass bit, the first
        // executeBindings writes every block, including the resource-only headers and buttons.
        invalidateAll();
    }

    /**
     * Marks bit 0x4000000; only the scroll view's auto-scroll reads this flag, and a null value
     * turns auto-scroll off.
     */
    @Override
    public final void setShopAppealVisible(Boolean shopAppealVisible) {
        // The field is written before the bit is set under the lock, so a pass that reads the bit
        // under the same lock also sees this value.
        this.mShopAppealVisible = shopAppealVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        // Tells property-change callbacks registered on this binding that this variable changed,
        // using its data binding id.
        notifyPropertyChanged(38);
        // Schedules executeBindings; bits from several setters called in a row add up in
        // mDirtyFlags and are handled by one pass.
        requestRebind();
    }

    /**
     * Marks bit 0x1000000; the pass passes the negation of the section's feature info gone flag to
     * featureView as its info table visibility.
     */
    @Override
    public final void setFeatureSection(RentPropertyFeatureSection featureSection) {
        this.mFeatureSection = featureSection;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    /**
     * Marks bit 0x10000000; the value goes unchanged as the gone flag of
     * surroundingsVisibilityLayout.
     */
    @Override
    public final void setSurroundingsVisible(Boolean surroundingsVisible) {
        this.mSurroundingsVisible = surroundingsVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }

    /**
     * Marks bit 0x800000; the footer block reads the section's telephone gone and telephone
     * enabled flags, and treats a null section as telephone gone and disabled.
     */
    @Override
    public final void setFooterSection(FooterSectionVariable footerSection) {
        this.mFooterSection = footerSection;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    /**
     * Marks bit 0x8000000; the spanned text goes to the text view in slot 46.
     */
    @Override
    public final void setMylistAppealText(SpannedString mylistAppealText) {
        this.mMylistAppealText = mylistAppealText;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    /**
     * Marks bit 0x10000; the pass copies the property code and shop code into the two link text
     * views and the border flag to the divider.
     */
    @Override
    public final void setLinkSection(LinkSectionVariable linkSection) {
        this.mLinkSection = linkSection;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    /**
     * Marks bit 0x20000000; the pass uses the movie gone flag for the movie layout and the
     * thumbnail URL for its image.
     */
    @Override
    public final void setMovieSection(MovieSectionVariable movieSection) {
        this.mMovieSection = movieSection;
        synchronized (this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    /**
     * Marks bit 0x4000; the value is the gone flag of the layout in slot 3.
     */
    @Override
    public final void setFavoriteVisible(Boolean favoriteVisible) {
        this.mFavoriteVisible = favoriteVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(116);
        requestRebind();
    }

    /**
     * Marks bit 0x80000; the pass unboxes the button's colour, size and icon, using 0 for any
     * null.
     */
    @Override
    public final void setMylistButton(MylistButtonVariable mylistButton) {
        this.mMylistButton = mylistButton;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(117);
        requestRebind();
    }

    /**
     * Marks bit 0x100000; the pass uses the panorama gone flag and the thumbnail URL.
     */
    @Override
    public final void setPanoramaSection(PanoramaSectionVariable panoramaSection) {
        this.mPanoramaSection = panoramaSection;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(330);
        requestRebind();
    }

    /**
     * Marks bit 0x200000; the recommend gone flag drives recommendView.
     */
    @Override
    public final void setRecommendSection(RecommendSectionVariable recommendSection) {
        this.mRecommendSection = recommendSection;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(342);
        requestRebind();
    }

    /**
     * Marks bit 0x40000; the section's gone flag drives shopAppealSectionLayout.
     */
    @Override
    public final void setShopAppealSection(ShopAppealSectionVariable.Variable shopAppealSection) {
        this.mShopAppealSection = shopAppealSection;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(358);
        requestRebind();
    }

    /**
     * Marks bit 0x2000000; one pass fills both the upper and bottom shop button sections from this
     * variable.
     */
    @Override
    public final void setShopButtonSections(ShopButtonSectionsVariable shopButtonSections) {
        this.mShopButtonSections = shopButtonSections;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(359);
        requestRebind();
    }

    /**
     * Marks bit 0x400000, the bit of the largest block, which rewrites every summary text view and
     * the summary layout's orientation.
     */
    @Override
    public final void setSummarySection(SummarySectionVariable summarySection) {
        this.mSummarySection = summarySection;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(371);
        requestRebind();
    }

    /**
     * Marks bit 0x2000; the pass reads the surroundings info and map gone flags.
     */
    @Override
    public final void setSurroundingSection(RentPropertySurroundingSection surroundingSection) {
        this.mSurroundingSection = surroundingSection;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(372);
        requestRebind();
    }

    /**
     * Marks bit 0x20000; the property name becomes the top caption text.
     */
    @Override
    public final void setTopSection(TopSectionVariable.Variable topSection) {
        this.mTopSection = topSection;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(383);
        requestRebind();
    }

    /**
     * Marks bit 0x8000; the section's gone flag drives two layouts at once.
     */
    @Override
    public final void setVisitButtonSection(VisitButtonSectionVariable visitButtonSection) {
        this.mVisitButtonSection = visitButtonSection;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(393);
        requestRebind();
    }

    @Override
    public final void setIsInquiryEnabled(Boolean isInquiryEnabled) {
        this.mIsInquiryEnabled = isInquiryEnabled;
    }

    @Override
    public final void setIsTelEnabled(Boolean isTelEnabled) {
        this.mIsTelEnabled = isTelEnabled;
    }

    @Override
    public final void setIsVisitEnabled(Boolean isVisitEnabled) {
        this.mIsVisitEnabled = isVisitEnabled;
    }

    @Override
    public final void setIsPopupOpen(Boolean isPopupOpen) {
        this.mIsPopupOpen = isPopupOpen;
    }

    /**
     * Works in three stages: reads every variable into a local, computes the values for each block
     * whose mask matches the dirty bits, then writes those values into views and finally runs the
     * included bindings.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking the bits and clearing them in one locked step means a setter that runs after this
        // point sets its bit again and gets a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        RentPropertySurroundingSection surroundingSection = this.mSurroundingSection;
        Boolean favoriteVisible = this.mFavoriteVisible;
        VisitButtonSectionVariable visitButtonSection = this.mVisitButtonSection;
        LinkSectionVariable linkSection = this.mLinkSection;
        TopSectionVariable.Variable topSection = this.mTopSection;
        ShopAppealSectionVariable.Variable shopAppealSection = this.mShopAppealSection;
        MylistButtonVariable mylistButton = this.mMylistButton;
        PanoramaSectionVariable panoramaSection = this.mPanoramaSection;
        RecommendSectionVariable recommendSection = this.mRecommendSection;
        SummarySectionVariable summarySection = this.mSummarySection;
        FooterSectionVariable footerSection = this.mFooterSection;
        RentPropertyFeatureSection featureSection = this.mFeatureSection;
        ShopButtonSectionsVariable shopButtonSections = this.mShopButtonSections;
        Boolean shopAppealVisible = this.mShopAppealVisible;
        SpannedString mylistAppealText = this.mMylistAppealText;
        Boolean surroundingsVisible = this.mSurroundingsVisible;
        MovieSectionVariable movieSection = this.mMovieSection;

        // Each block below picks its values only when its own bit or the full-pass bit is set and
        // the variable is not null; otherwise the defaults false or null are used, and those
        // defaults reach the views whenever the bit is set but the variable is null.
        boolean surroundingSectionShouldLoadImage;
        boolean surroundingSectionLayoutGone;
        // Mask 0x40002000 is the surrounding section bit plus the full-pass bit; every later mask
        // has the same shape, one variable bit together with 0x40000000.
        if ((dirtyFlags & 0x40002000L) != 0L && surroundingSection != null) {
            surroundingSectionLayoutGone = surroundingSection.getSurroundingsInfoGone();
            // The map image should load only when the map is not gone, so a section with a gone
            // map gives false here.
            surroundingSectionShouldLoadImage = !surroundingSection.getSurroundingsMapGone();
        } else {
            surroundingSectionShouldLoadImage = false;
            surroundingSectionLayoutGone = false;
        }
        boolean visitButtonSectionGone;
        if ((dirtyFlags & 0x40008000L) != 0L && visitButtonSection != null) {
            visitButtonSectionGone = visitButtonSection.getVisitButtonSectionGone();
        } else {
            visitButtonSectionGone = false;
        }
        String linkSectionCustomerPropertyContractText;
        boolean linkSectionCustomerPropertyMistakeGone;
        String linkSectionCustomerPropertyMistakeText;
        // With a null link section both texts are null and the divider's gone flag is false.
        if ((dirtyFlags & 0x40010000L) != 0L && linkSection != null) {
            // The mistake text view is given the property code and the contract text view the shop
            // code.
            linkSectionCustomerPropertyMistakeText = linkSection.getPropertyCode();
            linkSectionCustomerPropertyMistakeGone = linkSection.getBorderAbovePropertyGone();
            linkSectionCustomerPropertyContractText = linkSection.getShopCode();
        } else {
            linkSectionCustomerPropertyMistakeText = null;
            linkSectionCustomerPropertyContractText = null;
            linkSectionCustomerPropertyMistakeGone = false;
        }
        String topSectionCaptionText;
        if ((dirtyFlags & 0x40020000L) != 0L && topSection != null) {
            topSectionCaptionText = topSection.getPropertyName();
        } else {
            topSectionCaptionText = null;
        }
        boolean shopAppealSectionShouldShowFrameLayout;
        // The value kept here is the section's gone flag and is passed to setGone unchanged.
        if ((dirtyFlags & 0x40040000L) != 0L && shopAppealSection != null) {
            shopAppealSectionShouldShowFrameLayout = shopAppealSection.getSectionGone();
        } else {
            shopAppealSectionShouldShowFrameLayout = false;
        }
        int mylistButtonTextColor;
        int mylistButtonTextSize;
        String mylistButtonText;
        int mylistButtonIcon;
        // The mylist block looks only at its own mask, and for a null mylistButton it still
        // computes the unboxed defaults.
        if ((dirtyFlags & 0x40080000L) != 0L) {
            Integer textColor;
            Integer icon;
            Integer textSize;
            if (mylistButton != null) {
                icon = mylistButton.getResourceId();
                textColor = mylistButton.getTextColor();
                mylistButtonText = mylistButton.getText();
                textSize = mylistButton.getTextSize();
            } else {
                icon = null;
                mylistButtonText = null;
                textSize = null;
                textColor = null;
            }
            // safeUnbox turns a null Integer into 0, so a button with no icon, colour or size
            // gives icon 0, colour 0 and size 0 rather than failing.
            mylistButtonIcon = ViewDataBinding.safeUnbox(icon);
            mylistButtonTextColor = ViewDataBinding.safeUnbox(textColor);
            mylistButtonTextSize = ViewDataBinding.safeUnbox(textSize);
        } else {
            mylistButtonText = null;
            mylistButtonTextColor = 0;
            mylistButtonTextSize = 0;
            mylistButtonIcon = 0;
        }
        boolean panoramaSectionGone;
        String panoramaSectionImageUrl;
        if ((dirtyFlags & 0x40100000L) != 0L && panoramaSection != null) {
            panoramaSectionImageUrl = panoramaSection.getPanoramaThumbnailUrl();
            panoramaSectionGone = panoramaSection.getPanoramaGone();
        } else {
            panoramaSectionImageUrl = null;
            panoramaSectionGone = false;
        }
        boolean recommendSectionGone;
        if ((dirtyFlags & 0x40200000L) != 0L && recommendSection != null) {
            recommendSectionGone = recommendSection.getRecommendGone();
        } else {
            recommendSectionGone = false;
        }
        // The summary mask is kept in a local because it decides both whether these values are
        // computed and, further down, whether the summary views are written.
        long summaryDirty = dirtyFlags & 0x40400000L;
        boolean konshinDateBlank;
        boolean summaryShouldShowButton;
        int summaryHorizontal;
        String summaryShopLand;
        boolean konshinTitleBlank;
        String summaryInquiryAvailableCount;
        String summaryKonshinTitle;
        String summaryShopCity;
        String summaryKonshinText;
        String summaryInsurance;
        String summaryShopConcierge;
        int summaryOrientation;
        boolean konshinTitleAndDateBlank;
        String summaryConcierge;
        String summaryRoomPlan;
        String summaryRemarks;
        SpannableStringBuilder summaryBase;
        String summaryEquipmentTitle;
        String summaryKonshinDate;
        String summaryRangeText;
        if (summaryDirty != 0L) {
            if (summarySection != null) {
                summaryRangeText = summarySection.getRent();
                summaryConcierge = summarySection.getAccess();
                String konshinDate = summarySection.getNextUpdateDay();
                // Blank means null or only whitespace, as Kotlin's isBlank counts it; for example
                // a next update day of three spaces counts as blank.
                konshinDateBlank = konshinDate == null || StringsKt.isBlank(konshinDate);
                summaryBase = summarySection.getManagementExpense();
                summaryInsurance = summarySection.getDepositAndKeyMoney();
                summaryShopCity = summarySection.getAddress();
                summaryShopConcierge = summarySection.getType();
                summaryKonshinTitle = summarySection.getInformationDay();
                summaryKonshinText = summarySection.getComment();
                summaryRoomPlan = summarySection.getRoomLayout();
                summaryInquiryAvailableCount = summarySection.getCaption();
                summaryShouldShowButton = !summarySection.getMapButtonGone();
                // The initial cost gone flag is stored as an int, 1 for gone and 0 for shown, so
                // it can be flipped to an orientation value below.
                summaryHorizontal = summarySection.getInitialCostGone() ? 1 : 0;
                summaryShopLand = summarySection.getOccupiedArea();
                summaryEquipmentTitle = summarySection.getBuildingAge();
                summaryKonshinDate = summarySection.getNextUpdateDay();
                // The title is blank under the same rule as the date, and each blank flag controls
                // its own text view.
                konshinTitleBlank = summaryKonshinTitle == null || StringsKt.isBlank(summaryKonshinTitle);
                summaryRemarks = summarySection.getFloor();
                String konshinTitle = summarySection.getInformationDay();
                // The combined flag is true only when both texts are blank: an empty information
                // day with next update day "x" gives false, and an empty information day with a
                // null date gives true.
                if (konshinTitle == null || StringsKt.isBlank(konshinTitle)) {
                    String date = summarySection.getNextUpdateDay();
                    if (date == null || StringsKt.isBlank(date)) {
                        konshinTitleAndDateBlank = true;
                    } else {
                        konshinTitleAndDateBlank = false;
                    }
                } else {
                    konshinTitleAndDateBlank = false;
                }
            } else {
                summaryInquiryAvailableCount = null;
                summaryRangeText = null;
                summaryConcierge = null;
                summaryBase = null;
                summaryInsurance = null;
                summaryShopCity = null;
                summaryShopConcierge = null;
                summaryKonshinTitle = null;
                summaryKonshinText = null;
                summaryRoomPlan = null;
                summaryShopLand = null;
                summaryEquipmentTitle = null;
                summaryKonshinDate = null;
                summaryRemarks = null;
                konshinTitleAndDateBlank = false;
                konshinDateBlank = false;
                summaryShouldShowButton = false;
                summaryHorizontal = 0;
                konshinTitleBlank = false;
            }
            if (summaryDirty != 0L) {
                dirtyFlags |= summaryHorizontal != 0 ? 4294967296L : 2147483648L;
            }
            // 0 is LinearLayout.HORIZONTAL, 1 is LinearLayout.VERTICAL
            summaryOrientation = summaryHorizontal ^ 1;
        } else {
            summaryKonshinTitle = null;
            summaryKonshinText = null;
            summaryEquipmentTitle = null;
            summaryKonshinDate = null;
            summaryShopConcierge = null;
            summaryInquiryAvailableCount = null;
            summaryRangeText = null;
            summaryShopCity = null;
            summaryInsurance = null;
            summaryBase = null;
            summaryConcierge = null;
            summaryShopLand = null;
            summaryRoomPlan = null;
            summaryRemarks = null;
            summaryOrientation = 0;
            konshinTitleAndDateBlank = false;
            konshinDateBlank = false;
            summaryShouldShowButton = false;
            summaryHorizontal = 0;
            konshinTitleBlank = false;
        }
        // Footer values are worked out only when the footer bit or the full-pass bit is set; the
        // booleans below are derived from two section flags.
        long footerDirty = dirtyFlags & 0x40800000L;
        boolean footerLayoutHidden;
        boolean footerPhoneDisabled;
        boolean footerInquiryEnabled;
        boolean footerShowLayout;
        if (footerDirty != 0L) {
            boolean enablePhone;
            if (footerSection != null) {
                // the inquiry word outside the shop's hours is on as the day's is: by the form's
                // validity, which the form's observer sets on both
                footerInquiryEnabled = footerSectionInquiryButton.isEnabled();
                enablePhone = footerSection.isTelEnabled();
                // The layout counts as shown when the telephone is not gone.
                footerShowLayout = !footerSection.isTelGone();
            } else {
                enablePhone = false;
                footerShowLayout = false;
                footerInquiryEnabled = false;
            }
            // Both negations cancel, so footerLayoutHidden equals the section's telephone gone
            // flag; for a null section it becomes true because footerShowLayout defaults to false.
            footerLayoutHidden = !footerShowLayout;
            // A disabled telephone gives true here, which is the gone flag of the text view in
            // slot 51.
            footerPhoneDisabled = !enablePhone;
        } else {
            footerInquiryEnabled = false;
            footerShowLayout = false;
            footerLayoutHidden = false;
            footerPhoneDisabled = false;
        }
        // The feature block computes a single visibility boolean, false when the section is null.
        long featureDirty = dirtyFlags & 0x41000000L;
        boolean featureSectionHasFeatureText;
        if (featureDirty != 0L && featureSection != null) {
            featureSectionHasFeatureText = !featureSection.getFeatureInfoGone();
        } else {
            featureSectionHasFeatureText = false;
        }
        // The shop button block reads four values at once, and both of its gone flags default to
        // false for a null variable.
        long shopButtonsDirty = dirtyFlags & 0x42000000L;
        boolean shopButtonSectionsShowInquiryButton;
        boolean shopButtonSectionsShowButtonSection;
        String shopButtonSectionsVisitButtonText;
        SpannableStringBuilder shopButtonSectionsInquiryButtonText;
        // The values named ShowInquiryButton and ShowButtonSection hold the shop detail gone and
        // shop select button gone flags as the section returns them.
        if (shopButtonsDirty != 0L && shopButtonSections != null) {
            shopButtonSectionsShowInquiryButton = shopButtonSections.getShopDetailGone();
            shopButtonSectionsVisitButtonText = shopButtonSections.getShopDetailName();
            shopButtonSectionsInquiryButtonText = shopButtonSections.getShopSelectText();
            shopButtonSectionsShowButtonSection = shopButtonSections.getShopSelectButtonGone();
        } else {
            shopButtonSectionsInquiryButtonText = null;
            shopButtonSectionsVisitButtonText = null;
            shopButtonSectionsShowInquiryButton = false;
            shopButtonSectionsShowButtonSection = false;
        }
        // These three masks feed a single view write each and need no values computed beforehand.
        long shopAppealVisibleDirty = dirtyFlags & 0x44000000L;
        long mylistAppealTextDirty = dirtyFlags & 0x48000000L;
        long surroundingsVisibleDirty = dirtyFlags & 0x50000000L;
        long movieDirty = dirtyFlags & 0x60000000L;
        boolean movieSectionShouldShowMovie;
        String movieSectionMovieUrl;
        // The value named movieSectionShouldShowMovie holds the movie gone flag and is passed to
        // setGone unchanged.
        if (movieDirty != 0L && movieSection != null) {
            movieSectionShouldShowMovie = movieSection.getMovieGone();
            movieSectionMovieUrl = movieSection.getMovieThumbnailUrl();
        } else {
            movieSectionMovieUrl = null;
            movieSectionShouldShowMovie = false;
        }
        // From here on values are written into views, each write guarded by the same mask that
        // computed its value, so a block whose bit is clear leaves its views as they were.
        if (surroundingsVisibleDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(surroundingsVisibilityLayout, surroundingsVisible);
        }
        if ((dirtyFlags & 0x40040000L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(shopAppealSectionLayout, shopAppealSectionShouldShowFrameLayout);
        }
        // bindings that only depend on resources run on the first pass
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // The header pattern gives the basic info, description, feature and surroundings
            // headers no divider, and the movie, panorama, shop appeal and shop info headers a
            // divider.
            RentDetailSectionHeaderBinding basicInfoHeader = this.basicInfoHeader;
            Boolean falseValue = Boolean.FALSE;
            basicInfoHeader.setShowDivider(falseValue);
            // Titles are read from resources on every full pass, so a configuration change that
            // rebuilds the binding picks up the current language.
            this.basicInfoHeader.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_basicinfo_title));
            descriptionHeader.setShowDivider(falseValue);
            descriptionHeader.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_description_title));
            featureHeader.setShowDivider(falseValue);
            featureHeader.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_features_title));
            RentDetailSectionHeaderBinding movieHeader = this.mboundView59;
            Boolean trueValue = Boolean.TRUE;
            movieHeader.setShowDivider(trueValue);
            this.mboundView59.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_movie_title));
            // AppCompatResources.getDrawable is used so vector drawables also load on platform
            // versions without native vector support.
            mboundView60.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rent_lv_1_icon_normal_24_px_play_white));
            mboundView60.setLabel(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_movie_button));
            mboundView61.setShowDivider(trueValue);
            mboundView61.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_panorama_title));
            mboundView62.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rent_lv_1_icon_normal_24_px_panorama_white));
            mboundView62.setLabel(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_panorama_button));
            mboundView67.setShowDivider(trueValue);
            mboundView67.setTitle(getRoot().getResources().getString(R.string.label_common_rent_shop_appeal_point));
            // The resource string is parsed as HTML into styled text before being set, so markup
            // in the string shows as formatting.
            TextView mylistAppealView = mboundView4;
            TextViewBindingAdapter.setText(mylistAppealView,
                    Html.fromHtml(mylistAppealView.getResources()
                    .getString(R.string.label_activityx_rentpropertydetail_mylist_appeal)));
            shopInfoHeader.setShowDivider(trueValue);
            shopInfoHeader.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_shop_title));
            surroundingsHeader.setShowDivider(falseValue);
            surroundingsHeader.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_surroundings_title));
            // The two included buttons get their icon and label only here, from resources, and no
            // variable feeds them.
            inquiryAvailableButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_rent_inquiry_button_residents));
            inquiryAvailableButton.setText(getRoot().getResources()
                    .getString(R.string.label_activityx_rentpropertydetail_inquiry_available_break_line));
            visitButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_rent_inquiry_button_visit));
            visitButton.setText(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_visit_button));
        }
        // Only featureView is updated from the feature section; its header gets its title on the
        // full pass above.
        if (featureDirty != 0L) {
            featureView.setInfoTableVisible(featureSectionHasFeatureText);
        }
        if (footerDirty != 0L) {
            // The frame and the layout in slot 49 receive opposite gone flags: telephone gone true
            // gives true to the frame and false to the slot 49 layout, and telephone gone false
            // gives the reverse.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(footerFrameLayout, footerLayoutHidden);
            footerInquiryLayout.setEnabled(footerInquiryEnabled);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView49, footerShowLayout);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView51, footerPhoneDisabled);
        }
        // The link block writes the divider's gone flag and both texts together, so a null link
        // section clears both texts.
        if ((dirtyFlags & 0x40010000L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(linkSectionDividerView, linkSectionCustomerPropertyMistakeGone);
            TextViewBindingAdapter.setText(linkSectionMistakeTextView, linkSectionCustomerPropertyMistakeText);
            TextViewBindingAdapter.setText(linkSectionContractTextView, linkSectionCustomerPropertyContractText);
        }
        // All summary writes share one guard; adding a summary view means adding its value above
        // and its write here under the same mask.
        if ((dirtyFlags & 0x40400000L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView22, konshinTitleAndDateBlank);
            // Orientation is written on every summary pass: 0 (horizontal) when initial cost is
            // gone, 1 (vertical) otherwise, and 0 when no block value was computed.
            mboundView7.setOrientation(summaryOrientation);
            TextViewBindingAdapter.setText(summaryInquiryAvailableCountTextView, summaryInquiryAvailableCount);
            TextViewBindingAdapter.setText(summaryShopConciergeTextView, summaryShopConcierge);
            TextViewBindingAdapter.setText(summaryEquipmentTitleTextView, summaryEquipmentTitle);
            TextViewBindingAdapter.setText(summaryKonshinTextView, summaryKonshinText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(summaryKonshinTitleTextView, konshinTitleBlank);
            TextViewBindingAdapter.setText(summaryKonshinTitleTextView, summaryKonshinTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(summaryKonshinDateTextView, konshinDateBlank);
            TextViewBindingAdapter.setText(summaryKonshinDateTextView, summaryKonshinDate);
            TextViewBindingAdapter.setText(summaryRangeTextView, summaryRangeText);
            TextViewBindingAdapter.setText(summaryShopLandTextView, summaryShopLand);
            TextViewBindingAdapter.setText(summaryConciergeTextView, summaryConcierge);
            // summaryButton receives true as its gone flag exactly when the initial cost is gone,
            // the same case that makes the summary layout horizontal.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(summaryButton, summaryHorizontal != 0);
            TextViewBindingAdapter.setText(summaryBaseTextView, summaryBase);
            // The map button's include receives the negation of the summary's map button gone
            // flag, and false when the section is null.
            mapButton.setVisibleFlag(summaryShouldShowButton);
            TextViewBindingAdapter.setText(summaryRemarksTextView, summaryRemarks);
            TextViewBindingAdapter.setText(summaryInsuranceTextView, summaryInsurance);
            TextViewBindingAdapter.setText(summaryShopCityTextView, summaryShopCity);
            TextViewBindingAdapter.setText(summaryRoomPlanTextView, summaryRoomPlan);
        }
        // Text, colour, size and icon are set together, so a change of mylistButton always
        // rewrites all four.
        if ((dirtyFlags & 0x40080000L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView26, mylistButtonText);
            this.mboundView26.setTextColor(mylistButtonTextColor);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size from mylistButton is taken as
            // pixels, not scaled sp.
            this.mboundView26.setTextSize(0, mylistButtonTextSize);
            mBindingComponent.getSuumoBindingAdapterImpl().setDrawableStart(this.mboundView26, mylistButtonIcon);
        }
        // The shop button block writes both the upper and bottom sections from the same values, so
        // the two stay in step.
        if (shopButtonsDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView29, shopButtonSectionsShowInquiryButton);
            // The bottom and upper section layouts receive the same select button gone flag, and
            // both inquiry text views get the same shop select text.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(shopButtonBottomSectionLayout, shopButtonSectionsShowButtonSection);
            TextViewBindingAdapter.setText(shopButtonBottomSectionInquiryTextView, shopButtonSectionsInquiryButtonText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(shopButtonSectionLayout, shopButtonSectionsShowButtonSection);
            TextViewBindingAdapter.setText(shopButtonSectionInquiryTextView, shopButtonSectionsInquiryButtonText);
            TextViewBindingAdapter.setText(shopButtonSectionVisitTextView, shopButtonSectionsVisitButtonText);
        }
        if ((dirtyFlags & 0x40004000L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView3, favoriteVisible);
        }
        // The movie layout's gone flag and its thumbnail are written together; a null section
        // passes a null URL to the loader.
        if (movieDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView31, movieSectionShouldShowMovie);
            // The arguments 0 and false go to the adapter's asynchronous image setter with the
            // thumbnail URL.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(movieSectionImageView, movieSectionMovieUrl, 0, false);
        }
        if ((dirtyFlags & 0x40100000L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView34, panoramaSectionGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(panoramaSectionImageView, panoramaSectionImageUrl, 0, false);
        }
        // The surroundings block writes the section layout's gone flag and tells surroundingsView
        // whether to load its map image.
        if ((dirtyFlags & 0x40002000L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView37, surroundingSectionLayoutGone);
            surroundingsView.setShouldLoadImage(surroundingSectionShouldLoadImage);
        }
        // One gone flag drives both the slot 39 layout and visitButtonSectionLayout, so they
        // always change together.
        if ((dirtyFlags & 0x40008000L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mboundView39, visitButtonSectionGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(visitButtonSectionLayout, visitButtonSectionGone);
        }
        // The spanned text is set as given; a null mylistAppealText clears the view.
        if (mylistAppealTextDirty != 0L) {
            TextViewBindingAdapter.setText(mboundView46, mylistAppealText);
        }
        if ((dirtyFlags & 0x40200000L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(recommendView, recommendSectionGone);
        }
        // Boolean.TRUE.equals reads a null flag as false, so auto-scroll is on only when
        // shopAppealVisible is exactly true.
        if (shopAppealVisibleDirty != 0L) {
            scrollView.setAutoScrollEnabled(Boolean.TRUE.equals(shopAppealVisible));
        }
        // The top caption shows the property name, cleared when topSection is null.
        if ((dirtyFlags & 0x40020000L) != 0L) {
            TextViewBindingAdapter.setText(topSectionCaptionTextView, topSectionCaptionText);
        }
        // Included bindings run after this pass has set their variables, so each child writes its
        // views with this pass's values in the same frame; the order here matches
        // hasPendingBindings and invalidateAll.
        executeBindingsOn(visitButton);
        executeBindingsOn(inquiryAvailableButton);
        executeBindingsOn(mapButton);
        executeBindingsOn(featureHeader);
        executeBindingsOn(featureView);
        executeBindingsOn(this.basicInfoHeader);
        executeBindingsOn(basicInfoView);
        executeBindingsOn(this.mboundView59);
        executeBindingsOn(mboundView60);
        executeBindingsOn(mboundView61);
        executeBindingsOn(mboundView62);
        executeBindingsOn(surroundingsHeader);
        executeBindingsOn(surroundingsView);
        executeBindingsOn(descriptionHeader);
        executeBindingsOn(descriptionView);
        executeBindingsOn(mboundView67);
        executeBindingsOn(shopInfoHeader);
        executeBindingsOn(shopInfoView);
    }

    /**
     * Reports work left to do when this binding has any dirty bit or any of the eighteen included
     * bindings has its own, checking children in the same order as executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        // Only this object's bits are read under the lock; each child is asked through its own
        // method.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Returns at the first child with pending work, so later children are not asked.
        if (visitButton.hasPendingBindings()) {
            return true;
        }
        if (inquiryAvailableButton.hasPendingBindings()) {
            return true;
        }
        if (mapButton.hasPendingBindings()) {
            return true;
        }
        if (featureHeader.hasPendingBindings()) {
            return true;
        }
        if (featureView.hasPendingBindings()) {
            return true;
        }
        if (basicInfoHeader.hasPendingBindings()) {
            return true;
        }
        if (basicInfoView.hasPendingBindings()) {
            return true;
        }
        if (mboundView59.hasPendingBindings()) {
            return true;
        }
        if (mboundView60.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView62.hasPendingBindings()) {
            return true;
        }
        if (surroundingsHeader.hasPendingBindings()) {
            return true;
        }
        if (surroundingsView.hasPendingBindings()) {
            return true;
        }
        if (descriptionHeader.hasPendingBindings()) {
            return true;
        }
        if (descriptionView.hasPendingBindings()) {
            return true;
        }
        if (mboundView67.hasPendingBindings()) {
            return true;
        }
        if (shopInfoHeader.hasPendingBindings()) {
            return true;
        }
        if (shopInfoView.hasPendingBindings()) {
            return true;
        }
        // All bits are clear and no child has pending work.
        return false;
    }

    /**
     * Marks everything for a full pass: this object's bits become the full-pass bit alone, every
     * included binding is invalidated, and a rebind is scheduled.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because the full-pass bit 0x40000000 is in
            // every block's mask and so already covers each variable bit that is dropped.
            mDirtyFlags = 1073741824L;
        }
        // Children are invalidated separately because this object's bits do not cover their own
        // views.
        visitButton.invalidateAll();
        inquiryAvailableButton.invalidateAll();
        mapButton.invalidateAll();
        featureHeader.invalidateAll();
        featureView.invalidateAll();
        basicInfoHeader.invalidateAll();
        basicInfoView.invalidateAll();
        mboundView59.invalidateAll();
        mboundView60.invalidateAll();
        mboundView61.invalidateAll();
        mboundView62.invalidateAll();
        surroundingsHeader.invalidateAll();
        surroundingsView.invalidateAll();
        descriptionHeader.invalidateAll();
        descriptionView.invalidateAll();
        mboundView67.invalidateAll();
        shopInfoHeader.invalidateAll();
        shopInfoView.invalidateAll();
        // Schedules the pass that writes every block, as the constructor needs for the first
        // display.
        requestRebind();
    }

    /**
     * Called when an observed included binding changes; localFieldId 0 to 12 selects the child,
     * and each case sets the bit 1 shifted left by that id and returns true so a rebind follows.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Id 0 is the basic info view binding, and the cast checks that the notifying object
            // is of the type expected for that id.
            case 0:
                {
                    RentPropertyBasicInfoViewBinding binding = (RentPropertyBasicInfoViewBinding) object;
                    // A fieldId of 0 means the whole observed object changed, the data binding
                    // convention for any property; notices for a single field fall through and
                    // return false.
                    if (fieldId == 0) {
                        synchronized (this) {
                            // Bit 1 for id 0; the bit makes mDirtyFlags non-zero, which
                            // hasPendingBindings reports until the next pass clears it.
                            mDirtyFlags |= 1L;
                            return true;
                        }
                    }
                    break;
                }
            case 1:
                {
                    RentDetailSectionHeaderBinding binding = (RentDetailSectionHeaderBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                            return true;
                        }
                    }
                    break;
                }
            case 2:
                {
                    RentDetailSectionHeaderBinding binding = (RentDetailSectionHeaderBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                    break;
                }
            case 3:
                {
                    RentDetailSectionHeaderBinding binding = (RentDetailSectionHeaderBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                            return true;
                        }
                    }
                    break;
                }
            case 4:
                {
                    RentPropertyFeatureBinding binding = (RentPropertyFeatureBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            // Bit 0x10 for the feature binding; the bits for ids 0 to 12 run from
                            // 0x1 to 0x1000, all below the variable bits starting at 0x2000.
                            mDirtyFlags |= 0x10L;
                            return true;
                        }
                    }
                    break;
                }
            case 5:
                {
                    RentPropertyShopInfoViewBinding binding = (RentPropertyShopInfoViewBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                            return true;
                        }
                    }
                    break;
                }
            case 6:
                {
                    RentPropertySurroundingsViewBinding binding = (RentPropertySurroundingsViewBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                            return true;
                        }
                    }
                    break;
                }
            case 7:
                {
                    UixRentpropertyFreeGreenBorderButtonBinding binding = (UixRentpropertyFreeGreenBorderButtonBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                            return true;
                        }
                    }
                    break;
                }
            case 8:
                {
                    RentDetailSectionHeaderBinding binding = (RentDetailSectionHeaderBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x100L;
                            return true;
                        }
                    }
                    break;
                }
            case 9:
                {
                    RentDetailSectionHeaderBinding binding = (RentDetailSectionHeaderBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x200L;
                            return true;
                        }
                    }
                    break;
                }
            case 10:
                {
                    UixRentpropertyFreeGreenBorderButtonBinding binding = (UixRentpropertyFreeGreenBorderButtonBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x400L;
                            return true;
                        }
                    }
                    break;
                }
            case 11:
                {
                    UixRentpropertydescriptionviewBinding binding = (UixRentpropertydescriptionviewBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x800L;
                            return true;
                        }
                    }
                    break;
                }
            case 12:
                {
                    RentMapbuttonBinding binding = (RentMapbuttonBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            // Bit 0x1000 for the map button binding, the highest local field id
                            // handled here.
                            mDirtyFlags |= 0x1000L;
                            return true;
                        }
                    }
                    break;
                }
            // Any other local field id is not observed by this binding and leaves the bits
            // unchanged.
            default:
                break;
        }
        // Returning false tells the caller no rebind is needed for this notice.
        return false;
    }

  /**
   * Returning false for every id means callers of the generic setter get no effect and must use
   * the typed setters above to change what is shown.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
