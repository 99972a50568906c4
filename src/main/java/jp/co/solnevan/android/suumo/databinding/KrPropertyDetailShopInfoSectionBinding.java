/*
 * Declares the binding for the shop info section of the property detail screen: it holds the
 * inflated views as final fields, and the view data plus four click listeners as variables. The
 * implementation subclass fills the variables through the abstract setters and marks a dirty bit
 * for each. On its next binding pass it writes texts, visibility and listeners into these views.
 * inflate builds the binding from the section layout with the default binding component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailReviewStarView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailShopInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.ShopInfoClickListener;

/**
 * 物件詳細画面／ショップ情報
 */
public abstract class KrPropertyDetailShopInfoSectionBinding extends ViewDataBinding {

    /**
     * Writing these variable fields directly, rather than through the setters, sets no dirty bit
     * and schedules no pass, so the views keep their old state.
     */
    public KrPropertyDetailShopInfoSection.ViewData mViewData;

    public ShopInfoClickListener mReviewClickListener;

    /**
     * Typed as ShopInfoClickListener, yet getShopClickListener returns it as View.OnClickListener,
     * which compiles only because ShopInfoClickListener is assignable to that interface.
     */
    public ShopInfoClickListener mShopClickListener;

    public ShopInfoClickListener mAccessClickListener;

    public ShopInfoClickListener mPriceClickListener;

    public final LinearLayout logoImageLayout;

    public final ImageView logoImageView;

    public final LinearLayout mapContainer1Layout;

    public final LinearLayout mapContainer2Layout;

    public final LinearLayout mapContainer3Layout;

    public final ConstraintLayout mapImagesLayout;

    public final RecyclerView shopRecyclerView;

    public final LinearLayout sectionLayout;

    /**
     * The implementation writes the shop access location text into this view.
     */
    public final TextView shopNameText;

    public final TextView shopAddressText;

    /**
     * Receives the access station text and shares its visibility flag with shopAddressText.
     */
    public final TextView shopPhoneText;

    public final KrPropertyDetailReviewStarView reviewStarView;

    /**
     * Shows the contact number and carries the price click listener.
     */
    public final TextView shopCommentText;

    public final ImageView staffDefaultImageView;

    public final LinearLayout staffImageLayout;

    public final ImageView staffImageView;

    public final LinearLayout headerLayout;

    public final Button shopButton;

    /**
     * Shows the opening hours and regular holiday text from the contact information.
     */
    public final TextView accessText;

    /**
     * Shows the property staff's name and age text.
     */
    public final TextView contactText;

    public final TextView salesResultValueText;

    public final Button reservationButton;

    /**
     * Shows the shop catch text from the top information.
     */
    public final TextView accessBodyText;

    /**
     * Shows the shop name from the top information.
     */
    public final TextView experienceText;

    public final TextView reviewText;

    /**
     * Shows the property staff comment text.
     */
    public final TextView salesResultText;

    /**
     * Parameter order must match what the implementation passes from the mapped views array; the 0
     * given to the base class is the count of observable fields, so no local field id ever reaches
     * onFieldChange.
     */
    public KrPropertyDetailShopInfoSectionBinding(DataBindingComponent bindingComponent, View root, LinearLayout logoImageLayout, ImageView logoImageView, LinearLayout mapContainer1Layout, LinearLayout mapContainer2Layout, LinearLayout mapContainer3Layout, ConstraintLayout mapImagesLayout, RecyclerView shopRecyclerView, LinearLayout sectionLayout, TextView shopNameText, TextView shopAddressText, TextView shopPhoneText, KrPropertyDetailReviewStarView reviewStarView, TextView shopCommentText, ImageView staffDefaultImageView, LinearLayout staffImageLayout, ImageView staffImageView, LinearLayout headerLayout, Button shopButton, TextView accessText, TextView contactText, TextView salesResultValueText, Button reservationButton, TextView accessBodyText, TextView experienceText, TextView reviewText, TextView salesResultText) {
        super(bindingComponent, root, 0);
        this.logoImageLayout = logoImageLayout;
        this.logoImageView = logoImageView;
        this.mapContainer1Layout = mapContainer1Layout;
        this.mapContainer2Layout = mapContainer2Layout;
        this.mapContainer3Layout = mapContainer3Layout;
        this.mapImagesLayout = mapImagesLayout;
        this.shopRecyclerView = shopRecyclerView;
        this.sectionLayout = sectionLayout;
        this.shopNameText = shopNameText;
        this.shopAddressText = shopAddressText;
        this.shopPhoneText = shopPhoneText;
        this.reviewStarView = reviewStarView;
        this.shopCommentText = shopCommentText;
        this.staffDefaultImageView = staffDefaultImageView;
        this.staffImageLayout = staffImageLayout;
        this.staffImageView = staffImageView;
        this.headerLayout = headerLayout;
        this.shopButton = shopButton;
        this.accessText = accessText;
        this.contactText = contactText;
        this.salesResultValueText = salesResultValueText;
        this.reservationButton = reservationButton;
        this.accessBodyText = accessBodyText;
        this.experienceText = experienceText;
        this.reviewText = reviewText;
        this.salesResultText = salesResultText;
    }

    /**
     * Takes a View.OnClickListener although the field is a ShopInfoClickListener; the
     * implementation casts it, so only a ShopInfoClickListener or null may be passed.
     */
    public abstract void setShopClickListener(View.OnClickListener shopClickListener);

    public abstract void setReviewClickListener(ShopInfoClickListener reviewClickListener);

    public abstract void setAccessClickListener(ShopInfoClickListener accessClickListener);

    public abstract void setPriceClickListener(ShopInfoClickListener priceClickListener);

    public abstract void setViewData(KrPropertyDetailShopInfoSection.ViewData viewData);

    /**
     * Uses the default binding component; the implementation checks for a component in its
     * constructor, so one must be set before this is called.
     */
    public static KrPropertyDetailShopInfoSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KrPropertyDetailShopInfoSectionBinding>inflateInternal(inflater, R.layout.ui_buy_krpropertydetail_krpropertydetailshopinfosection, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public KrPropertyDetailShopInfoSection.ViewData getViewData() {
        return mViewData;
    }

    public ShopInfoClickListener getReviewClickListener() {
        return mReviewClickListener;
    }

    public View.OnClickListener getShopClickListener() {
        return mShopClickListener;
    }

    public ShopInfoClickListener getAccessClickListener() {
        return mAccessClickListener;
    }

    public ShopInfoClickListener getPriceClickListener() {
        return mPriceClickListener;
    }
}
