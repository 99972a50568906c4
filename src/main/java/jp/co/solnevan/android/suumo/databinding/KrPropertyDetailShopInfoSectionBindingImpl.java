/*
 * Binds the shop info section: the constructor gathers the views from the inflated root, and
 * executeBindings copies texts and visibility flags from the view data and attaches the four click
 * listeners. State is a set of dirty bits, one per variable plus a full-rebind bit. Each setter
 * stores its value, sets its bit under the lock, notifies observers and requests a pass. A pass
 * takes and clears the bits, then rewrites only the views whose masks intersect them, so setting
 * one listener touches one view, while setting the view data rewrites every text and visibility.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailReviewStarView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailShopInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.ShopInfoClickListener;

public class KrPropertyDetailShopInfoSectionBindingImpl extends KrPropertyDetailShopInfoSectionBinding {

    // View ids without binding expressions, mapped to their index in the bound views array
    public static final SparseIntArray viewIdIndexMap;

    static {
        // Views found by id land at these indices in the 40 slot array, while mapBindings places
        // tagged views at their binding tag indices.
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.logo_image_layout, 29);
        viewIdIndexMap.put(R.id.logo_imageView, 30);
        viewIdIndexMap.put(R.id.map_imageviews, 31);
        viewIdIndexMap.put(R.id.map_imageview_container1, 32);
        viewIdIndexMap.put(R.id.map_imageview_container2, 33);
        viewIdIndexMap.put(R.id.map_imageview_container3, 34);
        viewIdIndexMap.put(R.id.staff_image_layout, 35);
        viewIdIndexMap.put(R.id.staff_imageView, 36);
        viewIdIndexMap.put(R.id.staff_default_imageView, 37);
        viewIdIndexMap.put(R.id.ui_buy_krpropertydetail_krpropertydetailshopinfosection_experience_tablerow, 38);
        viewIdIndexMap.put(R.id.ui_buy_krpropertydetail_krpropertydetailshopinfosection_salesresult_tablerow, 39);
    }

    // Bit 0: view data, bits 1-4: click listeners, bit 5: full rebind requested
    public long dirtyFlags = -1L;

    /**
     * These tagged views are bound here but not exposed by the abstract binding.
     */
    public final TextView featureListTitleText;

    public final LinearLayout accessLayout;

    public final LinearLayout propertyStaffLayout;

    public final TextView staffExperienceLabelText;

    public final TextView staffExperienceText;

    public final TextView staffSalesResultLabelText;

    public final LinearLayout staffAboutLayout;

    public final TextView staffAboutText;

    public final TextView contactLabelText;

    public final LinearLayout shopFeatureLayout;

    public final TextView reviewLabelText;

    /**
     * Walks root once to fill a 40 slot array of views, then hands it to the private constructor,
     * which casts each slot to its view type.
     */
    public KrPropertyDetailShopInfoSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, viewIdIndexMap));
    }

    private KrPropertyDetailShopInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The argument order follows the base constructor, so the slot indices here decide which
        // view each base field names; for example, shopNameText is slot 15.
        super(bindingComponent, root, (LinearLayout) objects[29], (ImageView) objects[30], (LinearLayout) objects[32], (LinearLayout) objects[33], (LinearLayout) objects[34], (ConstraintLayout) objects[31], (RecyclerView) objects[12], (LinearLayout) objects[13], (TextView) objects[15], (TextView) objects[17], (TextView) objects[18], (KrPropertyDetailReviewStarView) objects[9], (TextView) objects[4], (ImageView) objects[37], (LinearLayout) objects[35], (ImageView) objects[36], (LinearLayout) objects[1], (Button) objects[16], (TextView) objects[6], (TextView) objects[21], (TextView) objects[25], (Button) objects[19], (TextView) objects[3], (TextView) objects[2], (TextView) objects[10], (TextView) objects[26]);
        // Fails during construction when no binding component is present, instead of at the first
        // pass, where every visibility flag goes through getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) objects[0]).setTag(null);
        this.featureListTitleText = (TextView) objects[11];
        this.featureListTitleText.setTag(null);
        this.accessLayout = (LinearLayout) objects[14];
        this.accessLayout.setTag(null);
        this.propertyStaffLayout = (LinearLayout) objects[20];
        this.propertyStaffLayout.setTag(null);
        this.staffExperienceLabelText = (TextView) objects[22];
        this.staffExperienceLabelText.setTag(null);
        this.staffExperienceText = (TextView) objects[23];
        this.staffExperienceText.setTag(null);
        this.staffSalesResultLabelText = (TextView) objects[24];
        this.staffSalesResultLabelText.setTag(null);
        this.staffAboutLayout = (LinearLayout) objects[27];
        this.staffAboutLayout.setTag(null);
        this.staffAboutText = (TextView) objects[28];
        this.staffAboutText.setTag(null);
        this.contactLabelText = (TextView) objects[5];
        this.contactLabelText.setTag(null);
        this.shopFeatureLayout = (LinearLayout) objects[7];
        this.shopFeatureLayout.setTag(null);
        this.reviewLabelText = (TextView) objects[8];
        this.reviewLabelText.setTag(null);
        this.shopRecyclerView.setTag(null);
        this.sectionLayout.setTag(null);
        this.shopNameText.setTag(null);
        this.shopAddressText.setTag(null);
        this.shopPhoneText.setTag(null);
        this.reviewStarView.setTag(null);
        this.shopCommentText.setTag(null);
        this.headerLayout.setTag(null);
        this.shopButton.setTag(null);
        this.accessText.setTag(null);
        this.contactText.setTag(null);
        this.salesResultValueText.setTag(null);
        this.reservationButton.setTag(null);
        this.accessBodyText.setTag(null);
        this.experienceText.setTag(null);
        this.reviewText.setTag(null);
        this.salesResultText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and requests a pass, so the first pass writes every text,
        // visibility and listener even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock; a setter running during the pass sets
        // its bit again and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Variables are read once into locals after the lock, and the pass uses those locals even
        // if a setter replaces a field midway.
        final KrPropertyDetailShopInfoSection.ViewData viewData = this.mViewData;
        ShopInfoClickListener reviewClickListener = this.mReviewClickListener;
        ShopInfoClickListener shopClickListener = this.mShopClickListener;
        ShopInfoClickListener accessClickListener = this.mAccessClickListener;
        ShopInfoClickListener priceClickListener = this.mPriceClickListener;
        String topInformationShopNameText = null;
        String topInformationShopCatchText = null;
        String contactInformationDescriptionText = null;
        String contactInformationContactText = null;
        String shopAccessLocationText = null;
        String shopAccessStationText = null;
        String propertyStaffNameText = null;
        String propertyStaffExperienceText = null;
        String propertyStaffSalesResultText = null;
        String propertyStaffAboutPropertyText = null;
        String propertyStaffCommentText = null;
        String reviewCommentSumText = null;
        // These defaults are what gets bound when viewData or one of its parts is null: null texts
        // and false flags.
        boolean viewDataIsSectionVisible = false;
        boolean viewDataIsHeaderVisible = false;
        boolean viewDataIsShopFeatureVisible = false;
        boolean viewDataIsPropertyStaffVisible = false;
        boolean viewDataIsReservationButtonVisible = false;
        boolean topInformationIsShopNameVisible = false;
        boolean topInformationIsShopCatchVisible = false;
        boolean contactInformationIsContactVisible = false;
        boolean shopFeatureIsReviewVisible = false;
        boolean shopFeatureIsFeatureListVisible = false;
        boolean shopAccessIsVisible = false;
        boolean shopAccessIsButtonVisible = false;
        boolean shopAccessIsAccessStationVisible = false;
        boolean propertyStaffIsExperienceVisible = false;
        boolean propertyStaffIsSalesResultVisible = false;
        boolean propertyStaffIsAboutPropertyVisible = false;
        boolean propertyStaffIsCommentVisible = false;

        // 0x21 is view data or full rebind; e.g. after setViewData alone the flags are 0x1, 0x1 &
        // 0x21 is 1 and this branch runs, while after setPriceClickListener alone they are 0x10
        // and it is skipped.
        if ((dirtyFlags & 0x21L) != 0L) {
            KrPropertyDetailShopInfoSection.ViewData.TopInformation viewDataTopInformation = null;
            KrPropertyDetailShopInfoSection.ViewData.ContactInformation viewDataContactInformation = null;
            KrPropertyDetailShopInfoSection.ViewData.ShopFeature viewDataShopFeature = null;
            KrPropertyDetailShopInfoSection.ViewData.ShopAccess viewDataShopAccess = null;
            KrPropertyDetailShopInfoSection.ViewData.PropertyStaff viewDataPropertyStaff = null;
            if (viewData != null) {
                viewDataShopFeature = viewData.getShopFeature();
                // The locals named Visible hold the results of the empty, gone, absent and missing
                // checks, as here, where viewDataIsHeaderVisible gets isTopInformationEmpty().
                viewDataIsHeaderVisible = viewData.isTopInformationEmpty();
                viewDataIsPropertyStaffVisible = viewData.isPropertyStaffGone();
                viewDataShopAccess = viewData.getShopAccess();
                viewDataIsReservationButtonVisible = viewData.isShopMoreButtonGone();
                viewDataTopInformation = viewData.getTopInformation();
                viewDataIsSectionVisible = viewData.isShopAccessEmpty();
                viewDataPropertyStaff = viewData.getPropertyStaff();
                viewDataContactInformation = viewData.getContactInformation();
                viewDataIsShopFeatureVisible = viewData.isShopFeatureGone();
            }

            // The nested parts are read only when their parent is non-null, so a missing part
            // leaves its texts null and its flags false.
            KrPropertyDetailShopInfoSection.ViewData.ShopFeature.Review viewDataShopFeatureReview = null;
            if (viewDataShopFeature != null) {
                shopFeatureIsReviewVisible = viewDataShopFeature.isReviewAbsent();
                viewDataShopFeatureReview = viewDataShopFeature.getReview();
                shopFeatureIsFeatureListVisible = viewDataShopFeature.isFeaturesEmpty();
            }

            if (viewDataShopAccess != null) {
                shopAccessStationText = viewDataShopAccess.getStation();
                shopAccessIsAccessStationVisible = viewDataShopAccess.isStationEmpty();
                shopAccessLocationText = viewDataShopAccess.getLocation();
                shopAccessIsButtonVisible = viewDataShopAccess.isShopDetailMapMissing();
                shopAccessIsVisible = viewDataShopAccess.isLocationEmpty();
            }

            if (viewDataTopInformation != null) {
                topInformationShopNameText = viewDataTopInformation.getShopName();
                topInformationIsShopCatchVisible = viewDataTopInformation.isShopCatchEmpty();
                topInformationIsShopNameVisible = viewDataTopInformation.isShopNameEmpty();
                topInformationShopCatchText = viewDataTopInformation.getShopCatch();
            }

            KrPropertyDetailShopInfoSection.ViewData.ContactInformation.Contact viewDataContactInformationContact = null;
            // The opening hours text comes from the contact information even when its Contact part
            // is null; the number is then null.
            if (viewDataContactInformation != null) {
                contactInformationDescriptionText = viewDataContactInformation.getOpeningHoursAndRegularHoliday();
                contactInformationIsContactVisible = viewDataContactInformation.isContactAbsent();
                viewDataContactInformationContact = viewDataContactInformation.getContact();
            }

            // All nine staff values come from one null check, so a null staff part leaves the
            // staff texts null and all four staff flags false.
            if (viewDataPropertyStaff != null) {
                propertyStaffNameText = viewDataPropertyStaff.getNameAndAge();
                propertyStaffIsSalesResultVisible = viewDataPropertyStaff.isSalesResultEmpty();
                propertyStaffIsExperienceVisible = viewDataPropertyStaff.isExperienceEmpty();
                propertyStaffSalesResultText = viewDataPropertyStaff.getSalesResult();
                propertyStaffAboutPropertyText = viewDataPropertyStaff.getAboutProperty();
                propertyStaffIsCommentVisible = viewDataPropertyStaff.isStaffCommentEmpty();
                propertyStaffExperienceText = viewDataPropertyStaff.getExperience();
                propertyStaffIsAboutPropertyVisible = viewDataPropertyStaff.isAboutPropertyEmpty();
                propertyStaffCommentText = viewDataPropertyStaff.getStaffComment();
            }

            // A missing review counts as 0 comments and is still formatted, so reviewText gets
            // formatted text in every pass through this branch; e.g. 12 comments pass Integer 12
            // to String.format.
            int reviewCommentCount = viewDataShopFeatureReview != null ? viewDataShopFeatureReview.getCommentCount() : 0;
            contactInformationContactText = viewDataContactInformationContact != null ? viewDataContactInformationContact.getNo() : null;
            // The format string comes from reviewText's resources, and String.format here uses the
            // default locale.
            reviewCommentSumText = String.format(reviewText.getResources().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailshopinfosection_review_row_show_comment), Integer.valueOf(reviewCommentCount));
        }
        // The write branch uses the same mask as the read branch, so views are only written with
        // values read in this pass.
        if ((dirtyFlags & 0x21L) != 0L) {
            // One feature list flag hides both this title and shopRecyclerView below.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.featureListTitleText, shopFeatureIsFeatureListVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.accessLayout, shopAccessIsVisible);
            // Each visibility flag goes to setGone on the adapter from the binding component; both
            // views of a pair, like the staff experience label and text, take the same flag.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.propertyStaffLayout, viewDataIsPropertyStaffVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffExperienceLabelText, propertyStaffIsExperienceVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffExperienceText, propertyStaffIsExperienceVisible);
            TextViewBindingAdapter.setText(this.staffExperienceText, propertyStaffExperienceText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffSalesResultLabelText, propertyStaffIsSalesResultVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffAboutLayout, propertyStaffIsAboutPropertyVisible);
            TextViewBindingAdapter.setText(this.staffAboutText, propertyStaffAboutPropertyText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.contactLabelText, contactInformationIsContactVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopFeatureLayout, viewDataIsShopFeatureVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.reviewLabelText, shopFeatureIsReviewVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopRecyclerView, shopFeatureIsFeatureListVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.sectionLayout, viewDataIsSectionVisible);
            // shopNameText receives the access location, and the station flag hides both
            // shopAddressText and shopPhoneText, while only shopPhoneText gets the station text.
            TextViewBindingAdapter.setText(this.shopNameText, shopAccessLocationText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopAddressText, shopAccessIsAccessStationVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopPhoneText, shopAccessIsAccessStationVisible);
            TextViewBindingAdapter.setText(this.shopPhoneText, shopAccessStationText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.reviewStarView, shopFeatureIsReviewVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopCommentText, contactInformationIsContactVisible);
            TextViewBindingAdapter.setText(this.shopCommentText, contactInformationContactText);
            // headerLayout is driven by isTopInformationEmpty, and sectionLayout, above, by
            // isShopAccessEmpty.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.headerLayout, viewDataIsHeaderVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopButton, shopAccessIsButtonVisible);
            TextViewBindingAdapter.setText(this.accessText, contactInformationDescriptionText);
            TextViewBindingAdapter.setText(this.contactText, propertyStaffNameText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.salesResultValueText, propertyStaffIsSalesResultVisible);
            TextViewBindingAdapter.setText(this.salesResultValueText, propertyStaffSalesResultText);
            // reservationButton takes the isShopMoreButtonGone result, and it gets the access
            // listener below.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.reservationButton, viewDataIsReservationButtonVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.accessBodyText, topInformationIsShopCatchVisible);
            TextViewBindingAdapter.setText(this.accessBodyText, topInformationShopCatchText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.experienceText, topInformationIsShopNameVisible);
            TextViewBindingAdapter.setText(this.experienceText, topInformationShopNameText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.reviewText, shopFeatureIsReviewVisible);
            TextViewBindingAdapter.setText(this.reviewText, reviewCommentSumText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.salesResultText, propertyStaffIsCommentVisible);
            TextViewBindingAdapter.setText(this.salesResultText, propertyStaffCommentText);
        }
        // Each listener is reattached only when its own bit or the full-rebind bit is set: price
        // 0x10 on shopCommentText, shop 0x4 on shopButton, access 0x8 on reservationButton, review
        // 0x2 on reviewText.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.shopCommentText.setOnClickListener(priceClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            this.shopButton.setOnClickListener(shopClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            this.reservationButton.setOnClickListener(accessClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            this.reviewText.setOnClickListener(reviewClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit counts, so any setter call or invalidateAll makes this true until the next pass
        // clears the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone matches every mask in executeBindings, so any
            // partial bits set before add nothing.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void setShopClickListener(View.OnClickListener shopClickListener) {
        // The cast enforces that only a ShopInfoClickListener or null is passed; the field is
        // stored before the bit is set, so the pass that sees bit 0x4 reads the new value.
        this.mShopClickListener = (ShopInfoClickListener) shopClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Each setter notifies with its own id and then requests a pass; the id names the variable
        // to property listeners and plays no part in the dirty bits.
        notifyPropertyChanged(198);
        requestRebind();
    }

    @Override
    public final void setReviewClickListener(ShopInfoClickListener reviewClickListener) {
        // The review listener is attached to reviewText under bit 0x2.
        this.mReviewClickListener = reviewClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(304);
        requestRebind();
    }

    @Override
    public final void setAccessClickListener(ShopInfoClickListener accessClickListener) {
        // The access listener is attached to reservationButton under bit 0x8.
        this.mAccessClickListener = accessClickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(305);
        requestRebind();
    }

    @Override
    public final void setPriceClickListener(ShopInfoClickListener priceClickListener) {
        // The price listener is attached to shopCommentText under bit 0x10.
        this.mPriceClickListener = priceClickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(306);
        requestRebind();
    }

    @Override
    public final void setViewData(KrPropertyDetailShopInfoSection.ViewData viewData) {
        this.mViewData = viewData;
        synchronized (this) {
            // Setting view data sets only bit 0x1, which rewrites every text and visibility but
            // leaves the four listeners as they are.
            dirtyFlags |= 0x1L;
        }
        // The same id is used by the used house description binding's setViewData.
        notifyPropertyChanged(389);
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
