/*
 * Binds a rental recommendation detail screen by pushing setter-supplied values (summary texts,
 * section data, listeners, flags and a title) into the root's own views and into its included
 * child bindings. Each setter stores its value, sets one bit in mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later snapshots and clears those bits and updates only
 * the views whose mask matches; bit 0x40000 is part of every mask, so a full invalidation
 * refreshes everything. The static tables tell mapBindings which slots hold included layouts and
 * which views are found by id, and the constructor casts those slots into fields. After updating
 * its own views, executeBindings runs each child binding, so values handed to the children are
 * applied in the same pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailClickListener;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.LinkSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.ShopSummarySectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.SummarySectionVariable;
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView;
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyFeatureSection;
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertySurroundingSection;

public class RentRecommendDetailBindingImpl extends RentRecommendDetailBinding {

    /**
     * Sized for 46 binding slots. Each setIncludes call names a parent slot plus the slots and
     * layouts included inside it, so mapBindings inflates those as child bindings rather than
     * plain views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(46);
        // Parent slot 4 hosts eight includes. The section headers go to slots 30, 32, 36 and 38,
        // and the feature, basic info, description and shop info views go to 31, 33, 37 and 39.
        // Slots 34 and 35 are skipped here because they sit under slot 20.
        INCLUDES.setIncludes(4, new String[] {"rent_detail_section_header", "uix_rentpropertyfeatureview", "rent_detail_section_header", "uix_rentpropertybasicinfoview", "rent_detail_section_header", "uix_rentpropertydescriptionview", "rent_detail_section_header", "uix_rentrecommenddetailshopinfoview"},
            new int[] {30, 31, 32, 33, 36, 37, 38, 39},
            new int[] {R.layout.rent_detail_section_header, R.layout.uix_rentpropertyfeatureview,
                R.layout.rent_detail_section_header, R.layout.uix_rentpropertybasicinfoview,
                R.layout.rent_detail_section_header, R.layout.uix_rentpropertydescriptionview,
                R.layout.rent_detail_section_header, R.layout.uix_rentrecommenddetailshopinfoview});
        // Slot 19 holds an inquiry check and an interest button at slots 28 and 29.
        INCLUDES.setIncludes(19, new String[] {"rent_rentrecommenddetail_inquirycheckview", "rent_rentrecommenddetail_interestbuttonview"},
            new int[] {28, 29},
            new int[] {R.layout.rent_rentrecommenddetail_inquirycheckview, R.layout.rent_rentrecommenddetail_interestbuttonview});
        // Slot 20 holds the surroundings header and view together, so toggling mboundView20 in
        // executeBindings shows or hides both at once.
        INCLUDES.setIncludes(20, new String[] {"rent_detail_section_header", "uix_rentpropertysurroundingsview"},
            new int[] {34, 35},
            new int[] {R.layout.rent_detail_section_header, R.layout.uix_rentpropertysurroundingsview});
        // Slot 21 repeats the slot 19 pair at slots 40 and 41, and executeBindings gives both
        // copies the same values.
        INCLUDES.setIncludes(21, new String[] {"rent_rentrecommenddetail_inquirycheckview", "rent_rentrecommenddetail_interestbuttonview"},
            new int[] {40, 41},
            new int[] {R.layout.rent_rentrecommenddetail_inquirycheckview, R.layout.rent_rentrecommenddetail_interestbuttonview});
        // Slot 27 holds a single interest button at slot 42. That button receives the contact
        // listener but no showMap value; showMap instead toggles its parent, mboundView27.
        INCLUDES.setIncludes(27, new String[] {"rent_rentrecommenddetail_interestbuttonview"},
            new int[] {42},
            new int[] {R.layout.rent_rentrecommenddetail_interestbuttonview});
        // The views in these three slots carry plain ids rather than binding tags, so mapBindings
        // finds them by id. Slots 43 to 45 are the last three of the 46.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.top_section_photoSlideView, 43);
        VIEWS_WITH_IDS.put(R.id.recommend_summary_section_layout, 44);
        VIEWS_WITH_IDS.put(R.id.progressBar, 45);
    }
    /**
     * Each mboundViewN field holds the object mapBindings placed in slot N.
     */
    public final TextView mboundView1;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final LinearLayout mboundView12;
    public final LinearLayout mboundView13;
    public final TextView mboundView14;
    public final Space mboundView15;
    public final TextView mboundView16;
    public final LinearLayout mboundView17;
    public final TextView mboundView18;
    public final RentRentrecommenddetailInquirycheckviewBinding mboundView28;
    public final RentRentrecommenddetailInterestbuttonviewBinding mboundView29;
    public final ImageView mboundView2;
    public final LinearLayout mboundView20;
    public final RentDetailSectionHeaderBinding mboundView34;
    public final RentRentrecommenddetailInquirycheckviewBinding mboundView40;
    public final RentRentrecommenddetailInterestbuttonviewBinding mboundView41;
    public final LinearLayout mboundView25;
    public final LinearLayout mboundView27;
    public final RentRentrecommenddetailInterestbuttonviewBinding mboundView42;
    public final RentDetailSectionHeaderBinding mboundView30;
    public final RentDetailSectionHeaderBinding mboundView32;
    public final RentDetailSectionHeaderBinding mboundView36;
    public final RentDetailSectionHeaderBinding mboundView38;

    public RentRecommendDetailBindingImpl(View view, DataBindingComponent component) {
        // mapBindings walks the inflated tree once and returns an array of 46 slots. The private
        // constructor then casts those slots into the superclass fields and into these mboundView
        // fields.
        this(component, view, ViewDataBinding.mapBindings(component, view, 46, INCLUDES, VIEWS_WITH_IDS));
    }
    private RentRecommendDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters. If a slot's
        // object is not of the cast type, a ClassCastException is thrown here.
        super(component, view
            , (LinearLayout) bindings[24], (TextView) bindings[22], (TextView) bindings[23]
            , (ProgressBar) bindings[45]
            , (RentPropertyBasicInfoViewBinding) bindings[33]
            , (UixRentpropertydescriptionviewBinding) bindings[37]
            , (RentPropertyFeatureBinding) bindings[31]
            , (CheckBox) bindings[26]
            , (UixRentrecommenddetailshopinfoviewBinding) bindings[39]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (RentPropertySurroundingsViewBinding) bindings[35]
            , (SoftInputDetectableLinearLayout) bindings[0]
            , (AutoScrollSwitchScrollView) bindings[3]
            , (RentPhotoSlideView) bindings[43]
            );
        // executeBindings calls mBindingComponent.getSuumoBindingAdapterImpl() for visibility and
        // click handling, so a missing component is rejected at construction rather than on the
        // first bind.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clearing the tags removes the binding markers that mapBindings matched on.
        this.container.setTag(null);
        this.priceView.setTag(null);
        this.areaView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (Space) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        ((LinearLayout) bindings[19]).setTag(null);
        this.mboundView28 = (RentRentrecommenddetailInquirycheckviewBinding) bindings[28];
        if (this.mboundView28 != null) {
            // setContainedBinding records this binding as the child's containing binding. The null
            // check skips a slot that mapBindings left empty, and the same pattern repeats for
            // each include below.
            setContainedBinding(this.mboundView28);
        }
        this.mboundView29 = (RentRentrecommenddetailInterestbuttonviewBinding) bindings[29];
        if (this.mboundView29 != null) {
            setContainedBinding(this.mboundView29);
        }
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView34 = (RentDetailSectionHeaderBinding) bindings[34];
        if (this.mboundView34 != null) {
            setContainedBinding(this.mboundView34);
        }
        ((LinearLayout) bindings[21]).setTag(null);
        this.mboundView40 = (RentRentrecommenddetailInquirycheckviewBinding) bindings[40];
        if (this.mboundView40 != null) {
            setContainedBinding(this.mboundView40);
        }
        this.mboundView41 = (RentRentrecommenddetailInterestbuttonviewBinding) bindings[41];
        if (this.mboundView41 != null) {
            setContainedBinding(this.mboundView41);
        }
        this.mboundView25 = (LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView42 = (RentRentrecommenddetailInterestbuttonviewBinding) bindings[42];
        if (this.mboundView42 != null) {
            setContainedBinding(this.mboundView42);
        }
        ((LinearLayout) bindings[4]).setTag(null);
        this.mboundView30 = (RentDetailSectionHeaderBinding) bindings[30];
        if (this.mboundView30 != null) {
            setContainedBinding(this.mboundView30);
        }
        this.mboundView32 = (RentDetailSectionHeaderBinding) bindings[32];
        if (this.mboundView32 != null) {
            setContainedBinding(this.mboundView32);
        }
        this.mboundView36 = (RentDetailSectionHeaderBinding) bindings[36];
        if (this.mboundView36 != null) {
            setContainedBinding(this.mboundView36);
        }
        this.mboundView38 = (RentDetailSectionHeaderBinding) bindings[38];
        if (this.mboundView38 != null) {
            setContainedBinding(this.mboundView38);
        }
        // The superclass already holds the included section bindings, so only the containment link
        // is added for them here.
        if (this.basicInfoBinding != null) {
            setContainedBinding(this.basicInfoBinding);
        }
        if (this.descriptionBinding != null) {
            setContainedBinding(this.descriptionBinding);
        }
        if (this.featureBinding != null) {
            setContainedBinding(this.featureBinding);
        }
        this.favoriteBox.setTag(null);
        if (this.shopInfoBinding != null) {
            setContainedBinding(this.shopInfoBinding);
        }
        this.photoLabel.setTag(null);
        this.mapLabel.setTag(null);
        this.contactLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.captionView.setTag(null);
        if (this.surroundingsBinding != null) {
            setContainedBinding(this.surroundingsBinding);
        }
        this.softInputLayout.setTag(null);
        this.scrollView.setTag(null);
        // The binding is stored on the root view, and invalidateAll then schedules the first full
        // bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40000 instead of OR-ing it drops any pending bits. That is enough
                // because 0x40000 is contained in every mask executeBindings tests.
                mDirtyFlags = 0x40000L;
        }
        // Each included binding is invalidated as well, so its own values are rebound when
        // executeBindingsOn runs at the end of executeBindings.
        mboundView28.invalidateAll();
        mboundView29.invalidateAll();
        mboundView30.invalidateAll();
        featureBinding.invalidateAll();
        mboundView32.invalidateAll();
        basicInfoBinding.invalidateAll();
        mboundView34.invalidateAll();
        surroundingsBinding.invalidateAll();
        mboundView36.invalidateAll();
        descriptionBinding.invalidateAll();
        mboundView38.invalidateAll();
        shopInfoBinding.invalidateAll();
        mboundView40.invalidateAll();
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true at the first source of pending work: this binding's own flags first, then
        // each child in the same order invalidateAll uses. It returns false only when all of them
        // are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView28.hasPendingBindings()) {
            return true;
        }
        if (mboundView29.hasPendingBindings()) {
            return true;
        }
        if (mboundView30.hasPendingBindings()) {
            return true;
        }
        if (featureBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (basicInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView34.hasPendingBindings()) {
            return true;
        }
        if (surroundingsBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView36.hasPendingBindings()) {
            return true;
        }
        if (descriptionBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView38.hasPendingBindings()) {
            return true;
        }
        if (shopInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView40.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setSummary(SummarySectionVariable Summary) {
        this.summary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }
    @Override
    public final void setFeatureSection(RentPropertyFeatureSection FeatureSection) {
        this.featureSection = FeatureSection;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public final void setSurroundingSection(RentPropertySurroundingSection SurroundingSection) {
        this.surroundingSection = SurroundingSection;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(372);
        super.requestRebind();
    }
    @Override
    public final void setOnFavoriteClick(View.OnClickListener OnFavoriteClick) {
        // Stored in clickHandler. executeBindings hands it to both inquiry checks and attaches it
        // to mboundView25 through safeClick.
        this.clickHandler = OnFavoriteClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public final void setOnContactClick(View.OnClickListener OnContactClick) {
        // The argument is cast to RentRecommendDetailClickListener, so it must be that type or
        // null; any other OnClickListener throws ClassCastException. The value becomes the click
        // listener of the three interest buttons at slots 29, 41 and 42.
        this.contactListener = (RentRecommendDetailClickListener) OnContactClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }
    @Override
    public final void setLoading(Boolean Loading) {
        // executeBindings routes this value to the inquiry checked state of both inquiry checks
        // and to favoriteBox's checked state.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public final void setFavorite(Boolean Favorite) {
        // Routed to the inquiry enabled state of both inquiry checks and to the visibility of
        // mboundView25.
        this.favorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public final void setShopSummary(ShopSummarySectionVariable ShopSummary) {
        // Drives the shop text block, whose visibility rules are derived in executeBindings from
        // the three gone flags.
        this.shopSummary = ShopSummary;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(363);
        super.requestRebind();
    }
    @Override
    public final void setPhotoVisible(Boolean PhotoVisible) {
        // Applied to both container and scrollView, so the two always share the same visibility
        // value.
        this.photoVisible = PhotoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public final void setLinkSection(LinkSectionVariable LinkSection) {
        // The shop code and property code from this section are written into areaView and
        // priceView respectively.
        this.linkSection = LinkSection;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public final void setShowMap(Boolean ShowMap) {
        // Controls the interest buttons at slots 29 and 41 through their own setter, and the
        // visibility of mboundView27.
        this.showMap = ShowMap;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public final void setTitle(String Title) {
        // Only the 0x50000 mask includes this bit, so a title change rewrites mboundView1 and
        // nothing else.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(340);
        super.requestRebind();
    }
    @Override
    public final void setOnMapClick(View.OnClickListener OnMapClick) {
        // Cast like the contact listener, so a non-RentRecommendDetailClickListener argument
        // throws. It is stored in clickListener and attached to mboundView2 through safeClick.
        this.clickListener = (RentRecommendDetailClickListener) OnMapClick;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSurroundings((RentPropertySurroundingsViewBinding) object, fieldId);
            case 1 :
                return onChangeFeature((RentPropertyFeatureBinding) object, fieldId);
            case 2 :
                return onChangeBasicInfo((RentPropertyBasicInfoViewBinding) object, fieldId);
            case 3 :
                return onChangeShopInfo((UixRentrecommenddetailshopinfoviewBinding) object, fieldId);
            case 4 :
                return onChangeDescription((UixRentpropertydescriptionviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSurroundings(RentPropertySurroundingsViewBinding SurroundingsBinding, int fieldId) {
        // Only fieldId 0 sets this child's bit and returns true; any other property id of the
        // child is reported as not handled. The four handlers below repeat this pattern with bits
        // 0x2 to 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeature(RentPropertyFeatureBinding FeatureBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBasicInfo(RentPropertyBasicInfoViewBinding BasicInfoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShopInfo(UixRentrecommenddetailshopinfoviewBinding ShopInfoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(UixRentpropertydescriptionviewBinding DescriptionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter called while binding runs
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so that every view in this pass sees the same values,
        // even if a setter runs meanwhile.
        SummarySectionVariable summary = this.summary;
        RentPropertySurroundingSection surroundingSection = this.surroundingSection;
        View.OnClickListener onFavoriteClick = this.clickHandler;
        RentRecommendDetailClickListener onContactClick = this.contactListener;
        RentPropertyFeatureSection featureSection = this.featureSection;
        Boolean loading = this.loading;
        Boolean favorite = this.favorite;
        Boolean photoVisible = this.photoVisible;
        ShopSummarySectionVariable shopSummary = this.shopSummary;
        LinkSectionVariable linkSection = this.linkSection;
        Boolean showMap = this.showMap;
        String title = this.title;
        RentRecommendDetailClickListener onMapClick = this.clickListener;

        CharSequence summaryManagement = null;
        String summaryLayoutAndArea = null;
        String summaryDeposit = null;
        String summaryFee = null;
        String summaryRent = null;
        String summaryAddition = null;
        CharSequence summaryGratuity = null;
        // With a null summary, the seven strings stay null and are still passed to setText below,
        // so those views receive null text.
        if ((dirtyFlags & 0x40020L) != 0 && summary != null) {
            summaryFee = summary.getInformationDay();
            summaryDeposit = summary.getDeposit();
            summaryRent = summary.getRent();
            summaryAddition = summary.getNextUpdateDay();
            summaryGratuity = summary.getKeyMoney();
            summaryManagement = summary.getManagementExpense();
            summaryLayoutAndArea = summary.getRoomLayoutAndOccupiedArea();
        }

        boolean shopAllVisible = false;
        boolean surroundingMapVisible = false;
        boolean surroundingVisible = false;
        // A null section leaves both flags false. That hides mboundView20 and tells the
        // surroundings view not to load its image.
        if ((dirtyFlags & 0x40040L) != 0 && surroundingSection != null) {
            surroundingVisible = !surroundingSection.getSurroundingsInfoGone();
            surroundingMapVisible = !surroundingSection.getSurroundingsMapGone();
        }

        // A null featureSection hides the feature info table.
        boolean featureInfoVisible = (dirtyFlags & 0x40200L) != 0 && featureSection != null ? !featureSection.getFeatureInfoGone() : false;

        boolean loadingValue = false;
        // safeUnbox turns a null Boolean into false for the CheckBox, while the inquiry checks
        // below receive the Boolean unchanged.
        if ((dirtyFlags & 0x40400L) != 0) {
            loadingValue = ViewDataBinding.safeUnbox(loading);
        }

        String shopSecondaryText = null;
        String shopDetailText = null;
        String shopPrimaryText = null;
        boolean shopHasPrimaryText = false;
        boolean shopHasSecondaryText = false;
        boolean shopHasDetailText = false;
        // A null shopSummary leaves every text null and every visibility flag false, so the whole
        // shop block hides.
        if ((dirtyFlags & 0x42000L) != 0) {
            if (shopSummary != null) {
                shopSecondaryText = shopSummary.getCaption();
                shopHasSecondaryText = !shopSummary.getCaptionGone();
                shopHasPrimaryText = !shopSummary.getShopNameGone();
                shopPrimaryText = shopSummary.getShopName();
                shopHasDetailText = !shopSummary.getCommentGone();
                shopDetailText = shopSummary.getComment();
            }
            dirtyFlags |= shopHasPrimaryText ? 20971520L : 10485760L;
        }

        String linkUpdateDate = null;
        String linkBkvk = null;
        if ((dirtyFlags & 0x44000L) != 0 && linkSection != null) {
            linkUpdateDate = linkSection.getShopCode();
            linkBkvk = linkSection.getPropertyCode();
        }

        boolean shopAnyTextVisible = false;
        boolean shopBothTextsVisible = false;
        // "Any" is name or caption and "both" is name and caption. Worked case: name shown,
        // caption gone, comment shown gives any true, both false and all false, so mboundView15
        // and mboundView17 show while mboundView12 and mboundView13 hide.
        if ((dirtyFlags & 0x42000L) != 0) {
            shopAnyTextVisible = shopHasPrimaryText ? true : shopHasSecondaryText;
            shopBothTextsVisible = shopHasPrimaryText ? shopHasSecondaryText : false;
            dirtyFlags |= shopBothTextsVisible ? 1048576L : 524288L;
        }
        // shopAllVisible is true only when name, caption and comment are all visible, and it stays
        // false when the mask misses.
        if ((dirtyFlags & 0x42000L) != 0 && shopBothTextsVisible) {
            shopAllVisible = shopHasDetailText;
        }

        // From here on, each computed value is applied only when its own bit or the full rebind
        // bit is set.
        if ((dirtyFlags & 0x41000L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.container, photoVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.scrollView, photoVisible);
        }
        if ((dirtyFlags & 0x44000L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, linkBkvk);
            TextViewBindingAdapter.setText(this.areaView, linkUpdateDate);
        }
        if ((dirtyFlags & 0x50000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x40020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, summaryDeposit);
            TextViewBindingAdapter.setText(this.mboundView11, summaryLayoutAndArea);
            TextViewBindingAdapter.setText(this.photoLabel, summaryFee);
            TextViewBindingAdapter.setText(this.mapLabel, summaryRent);
            TextViewBindingAdapter.setText(this.contactLabel, summaryGratuity);
            TextViewBindingAdapter.setText(this.titleLabel, summaryManagement);
            TextViewBindingAdapter.setText(this.captionView, summaryAddition);
        }
        if ((dirtyFlags & 0x42000L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView12, shopAllVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView13, shopBothTextsVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView14, shopHasPrimaryText);
            TextViewBindingAdapter.setText(this.mboundView14, shopPrimaryText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView15, shopAnyTextVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView16, shopHasSecondaryText);
            TextViewBindingAdapter.setText(this.mboundView16, shopSecondaryText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView17, shopHasDetailText);
            TextViewBindingAdapter.setText(this.mboundView18, shopDetailText);
        }
        if ((dirtyFlags & 0x40800L) != 0) {
            this.mboundView28.setInquiryEnabled(favorite);
            this.mboundView40.setInquiryEnabled(favorite);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView25, favorite);
        }
        // The inquiry checks get the raw Boolean, while favoriteBox gets the unboxed value, so a
        // null loading unchecks favoriteBox.
        if ((dirtyFlags & 0x40400L) != 0) {
            this.mboundView28.setInquiryChecked(loading);
            this.mboundView40.setInquiryChecked(loading);
            CompoundButtonBindingAdapter.setChecked(this.favoriteBox, loadingValue);
        }
        if ((dirtyFlags & 0x40080L) != 0) {
            this.mboundView28.setCheckClickListener(onFavoriteClick);
            this.mboundView40.setCheckClickListener(onFavoriteClick);
            // mboundView25 gets this click handler, and its visibility follows favorite.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView25, onFavoriteClick);
        }
        if ((dirtyFlags & 0x48000L) != 0) {
            this.mboundView29.setVisible(showMap);
            this.mboundView41.setVisible(showMap);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView27, showMap);
        }
        if ((dirtyFlags & 0x40100L) != 0) {
            this.mboundView29.setClickListener(onContactClick);
            this.mboundView41.setClickListener(onContactClick);
            this.mboundView42.setClickListener(onContactClick);
        }
        // Mask 0x60000 is the onMapClick bit plus the full rebind bit.
        if ((dirtyFlags & 0x60000L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView2, onMapClick);
        }
        if ((dirtyFlags & 0x40040L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView20, surroundingVisible);
            // surroundingMapVisible only decides whether the surroundings view loads its image;
            // container visibility uses surroundingVisible.
            this.surroundingsBinding.setShouldLoadImage(surroundingMapVisible);
        }
        // This runs only on a full rebind. Header titles come from string resources and always
        // show, and basicInfoBinding, feature and surroundings are initialized once per full
        // invalidation.
        if ((dirtyFlags & 0x40000L) != 0) {
            // Titles are read from the root view's Resources at bind time, and the single
            // Boolean.TRUE below turns on the divider for all five headers.
            this.mboundView34.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_surroundings_title));
            Boolean showHeader = Boolean.TRUE;
            this.mboundView34.setShowDivider(showHeader);
            this.mboundView30.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_features_title));
            this.mboundView30.setShowDivider(showHeader);
            this.mboundView32.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_basicinfo_title));
            this.mboundView32.setShowDivider(showHeader);
            this.mboundView36.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_description_title));
            this.mboundView36.setShowDivider(showHeader);
            this.mboundView38.setTitle(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_shop_title));
            this.mboundView38.setShowDivider(showHeader);
            this.basicInfoBinding.setVisible();
            this.featureBinding.setExtraLayoutVisible();
            this.surroundingsBinding.setExtraVisible();
        }
        if ((dirtyFlags & 0x40200L) != 0) {
            // This is guarded by the same mask as featureInfoVisible, so the false default is
            // never applied in a pass where that mask missed.
            this.featureBinding.setInfoTableVisible(featureInfoVisible);
        }
        // Child bindings run only after this binding has handed them their values, so those values
        // land in this same pass.
        executeBindingsOn(this.mboundView28);
        executeBindingsOn(this.mboundView29);
        executeBindingsOn(this.mboundView30);
        executeBindingsOn(this.featureBinding);
        executeBindingsOn(this.mboundView32);
        executeBindingsOn(this.basicInfoBinding);
        executeBindingsOn(this.mboundView34);
        executeBindingsOn(this.surroundingsBinding);
        executeBindingsOn(this.mboundView36);
        executeBindingsOn(this.descriptionBinding);
        executeBindingsOn(this.mboundView38);
        executeBindingsOn(this.shopInfoBinding);
        executeBindingsOn(this.mboundView40);
        executeBindingsOn(this.mboundView41);
        executeBindingsOn(this.mboundView42);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40000
     * before any bind. Bit 18, listed as null, is the full rebind bit, and the methods shown here
     * read and write this field only while holding the object lock.
     */
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): surroundings
        flag 1 (0x2L): feature
        flag 2 (0x4L): basicInfo
        flag 3 (0x8L): shopInfo
        flag 4 (0x10L): description
        flag 5 (0x20L): summary
        flag 6 (0x40L): surroundingSection
        flag 7 (0x80L): onFavoriteClick
        flag 8 (0x100L): onContactClick
        flag 9 (0x200L): featureSection
        flag 10 (0x400L): loading
        flag 11 (0x800L): favorite
        flag 12 (0x1000L): photoVisible
        flag 13 (0x2000L): shopSummary
        flag 14 (0x4000L): linkSection
        flag 15 (0x8000L): showMap
        flag 16 (0x10000L): title
        flag 17 (0x20000L): onMapClick
        flag 18 (0x40000L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
