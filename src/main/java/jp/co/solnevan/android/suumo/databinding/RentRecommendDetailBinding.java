/*
 * Describes the views and variables of the recommended-property detail screen. Final fields hold
 * the views and nested bindings passed to the constructor. Public mutable fields hold the data and
 * click listeners, and the abstract setters are left for a subclass to implement. The constructor
 * only assigns views, so every variable field stays null until something writes it. Pushing values
 * into views is left to a subclass's executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailClickListener;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.LinkSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.ShopSummarySectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.SummarySectionVariable;
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView;
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyFeatureSection;
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertySurroundingSection;

public abstract class RentRecommendDetailBinding extends ViewDataBinding {
    /**
     * The thirteen abstract setters are the data API of this layout; how each stores its value and
     * triggers a rebind is decided by a subclass.
     */
    public abstract void setLoading(Boolean Loading);

    public abstract void setPhotoVisible(Boolean photoVisible);

    public abstract void setFeatureSection(RentPropertyFeatureSection featureSection);

    public abstract void setFavorite(Boolean favorite);

    public abstract void setShowMap(Boolean showMap);

    public abstract void setLinkSection(LinkSectionVariable linkSectionVariable);

    public abstract void setOnFavoriteClick(View.OnClickListener onClickListener);

    public abstract void setOnMapClick(View.OnClickListener onClickListener);

    public abstract void setOnContactClick(View.OnClickListener onClickListener);

    public abstract void setTitle(String title);

    public abstract void setShopSummary(ShopSummarySectionVariable shopSummarySectionVariable);

    public abstract void setSummary(SummarySectionVariable summarySectionVariable);

    public abstract void setSurroundingSection(RentPropertySurroundingSection surroundingSection);
    /**
     * Fields typed as other bindings wrap nested layouts; they are passed in already built and
     * kept as given.
     */
    public final RentPropertyBasicInfoViewBinding basicInfoBinding;
    public final UixRentpropertydescriptionviewBinding descriptionBinding;
    public final RentPropertyFeatureBinding featureBinding;
    public final CheckBox favoriteBox;
    public final UixRentrecommenddetailshopinfoviewBinding shopInfoBinding;
    public final ProgressBar loadingBar;
    public final TextView photoLabel;
    public final TextView mapLabel;
    public final TextView contactLabel;
    public final TextView titleLabel;
    public final TextView captionView;
    public final TextView priceView;
    public final RentPhotoSlideView photoSlideView;
    public final RentPropertySurroundingsViewBinding surroundingsBinding;
    public final TextView areaView;
    public final AutoScrollSwitchScrollView scrollView;
    public final LinearLayout container;
    /**
     * softInputLayout and scrollView use custom container types from the legacy ui package; this
     * class only keeps references to them.
     */
    public final SoftInputDetectableLinearLayout softInputLayout;
    /**
     * These Booleans are boxed, so each can be null, meaning not yet set; nothing in this class
     * gives them a default.
     */
    public Boolean loading;
    public Boolean photoVisible;
    public RentPropertyFeatureSection featureSection;
    public Boolean favorite;
    public Boolean showMap;
    public LinkSectionVariable linkSection;
    /**
     * Of the three listener fields, one has type View.OnClickListener and two have type
     * RentRecommendDetailClickListener; like the other variable fields, they start null.
     */
    public View.OnClickListener clickHandler;
    public RentRecommendDetailClickListener clickListener;
    public RentRecommendDetailClickListener contactListener;
    public String title;
    public ShopSummarySectionVariable shopSummary;
    public SummarySectionVariable summary;
    public RentPropertySurroundingSection surroundingSection;

    /**
     * Receives every view already resolved from the root and only stores it. No view is touched,
     * tagged or bound here, so nothing visible changes until bindings run.
     */
    public RentRecommendDetailBinding(DataBindingComponent component, View root, LinearLayout container, TextView priceView, TextView areaView, ProgressBar loadingBar, RentPropertyBasicInfoViewBinding basicInfoBinding, UixRentpropertydescriptionviewBinding descriptionBinding, RentPropertyFeatureBinding featureBinding, CheckBox favoriteBox, UixRentrecommenddetailshopinfoviewBinding shopInfoBinding, TextView photoLabel, TextView mapLabel, TextView contactLabel, TextView titleLabel, TextView captionView, RentPropertySurroundingsViewBinding surroundingsBinding, SoftInputDetectableLinearLayout softInputLayout, AutoScrollSwitchScrollView scrollView, RentPhotoSlideView photoSlideView) {
        // The 5 passed up is the number of local fields the base class prepares to observe for
        // changes.
        super(component, root, 5);
        this.container = container;
        this.priceView = priceView;
        this.areaView = areaView;
        this.loadingBar = loadingBar;
        this.basicInfoBinding = basicInfoBinding;
        this.descriptionBinding = descriptionBinding;
        this.featureBinding = featureBinding;
        this.favoriteBox = favoriteBox;
        this.shopInfoBinding = shopInfoBinding;
        this.photoLabel = photoLabel;
        this.mapLabel = mapLabel;
        this.contactLabel = contactLabel;
        this.titleLabel = titleLabel;
        this.captionView = captionView;
        this.surroundingsBinding = surroundingsBinding;
        this.softInputLayout = softInputLayout;
        this.scrollView = scrollView;
        this.photoSlideView = photoSlideView;
    }
}
