/*
 * Binds one recommended-property card to a BuyKrRecommendsView.Recommend, a click listener and a
 * selected flag. Each typed setter stores its value, ORs one bit into mDirtyFlags (recommend 0x1,
 * listener 0x2, selected 0x4) and requests a rebind, while invalidateAll sets 0x8, the bit that
 * every mask includes. executeBindings takes and clears the bits under the lock, then updates only
 * the views whose mask meets them: 0x9 for the recommend's texts, image and tags visibility, 0xa
 * for the card click and 0xc for the selection-driven visibility. Clicks, images and visibility go
 * through the binding component's SuumoBindingAdapterImpl, and plain text goes through
 * TextViewBindingAdapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.support.v4.media.StringBuilderFormatter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.click.ClickDispatcher;

import java.util.List;

import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailRecommendTagsView;
import jp.co.solnevan.android.suumo.legacy.ExtensionsKt;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrRecommendsView;
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateFormatUtil;

public class KrRecommendsViewItemBindingImpl extends KrRecommendsViewItemBinding  {

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final CardView cardView;
    /**
     * Receives the recommend's occupied area exactly as returned, while areaTextView gets the
     * shortened, land-aware form.
     */
    public final TextView priceTextView;
    public final TextView areaTextView;
    public final TextView layoutTextView;
    public final TextView nameTextView;
    public final AspectImageView imageView;
    public final TextView rentTextView;
    public final TextView stationTextView;
    /**
     * Gets the negated selected flag in setGone, the same value favoriteLayout gets.
     */
    public final LinearLayout tagsLayout;
    public final TextView tagTextView;
    public final LinearLayout favoriteLayout;

    /**
     * All 13 views are found through binding tags, since neither includes nor an id map are
     * passed.
     */
    public KrRecommendsViewItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, null));
    }
    /**
     * Slots 1 and 4 go to the base class, which exposes them as titleView and tagsView; every
     * other slot is kept as a field here.
     */
    private KrRecommendsViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (KrPropertyDetailRecommendTagsView) bindings[4]
            );
        // Construction fails early unless the binding component supplies SuumoBindingAdapterImpl,
        // which executeBindings calls for clicks, images and visibility.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.priceTextView = (TextView) bindings[10];
        this.priceTextView.setTag(null);
        this.areaTextView = (TextView) bindings[11];
        this.areaTextView.setTag(null);
        this.layoutTextView = (TextView) bindings[12];
        this.layoutTextView.setTag(null);
        this.nameTextView = (TextView) bindings[2];
        this.nameTextView.setTag(null);
        this.imageView = (AspectImageView) bindings[3];
        this.imageView.setTag(null);
        this.rentTextView = (TextView) bindings[5];
        this.rentTextView.setTag(null);
        this.stationTextView = (TextView) bindings[6];
        this.stationTextView.setTag(null);
        this.tagsLayout = (LinearLayout) bindings[7];
        this.tagsLayout.setTag(null);
        this.tagTextView = (TextView) bindings[8];
        this.tagTextView.setTag(null);
        this.favoriteLayout = (LinearLayout) bindings[9];
        this.favoriteLayout.setTag(null);
        this.titleView.setTag(null);
        this.tagsView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with the single full-rebind bit, so the first
        // executeBindings binds every view.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than ORing it; that one bit is enough because all three masks in
     * executeBindings contain it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 reaches only the 0xc mask, so a selection change rebinds visibility alone and leaves
     * texts and image untouched.
     */
    @Override
    public final void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    /**
     * Bit 0x1 reaches only the 0x9 mask: a new recommend rebinds texts, image and tags visibility
     * but not the click or selection views.
     */
    @Override
    public final void setRecommend(BuyKrRecommendsView.Recommend Recommend) {
        this.recommend = Recommend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Stored in the base-class actions field; bit 0x2 reaches only the 0xa mask, which rebinds the
     * card click.
     */
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.actions = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: construction leaves 0x8 and setRecommend adds 0x1, giving 0x9; then 0x9 & 0x9, 0xc
     * & 0x9 and 0xa & 0x9 are all non-zero, so every view is bound. A later setSelected alone
     * gives 0x4, which matches only 0xc.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The copy is taken and cleared in one locked step, so bits a setter adds afterwards
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BuyKrRecommendsView.Recommend recommend = this.recommend;
        View.OnClickListener clickListener = actions;
        Boolean selected = this.selected;
        long recommendDirty = 0x9L & dirtyFlags;
        List recommendTags = null;
        String recommendLandArea = null;
        String recommendRecommendReason;
        String recommendPropertyImageUrl;
        String recommendOccupiedArea;
        String areaText;
        SpannableStringBuilder recommendPriceText;
        String addressText;
        boolean recommendTagsEmpty;
        String roomText;
        String recommendPropertyName;
        boolean roomTextEmpty;

        // Values are derived only when the recommend or full-rebind bit is set; otherwise they
        // stay null and no text view is touched.
        if (recommendDirty != 0) {
            if (recommend != null) {
                recommendLandArea = recommend.getLandArea();
                recommendTags = recommend.getTags();
                recommendRecommendReason = recommend.getRecommendReason();
                recommendPropertyImageUrl = recommend.getPropertyImageUrl();
                // Address and access are joined as address + " / " + access, so "A" and "B" give
                // "A / B"; with no access only the address passed through orDash remains.
                String recommendAddressOrDash = ExtensionsKt.orDash(recommend.getAddress());
                String accessSuffix = null;
                String recommendAccess = recommend.getAccess();
                if (recommendAccess != null) {
                    accessSuffix = " / ".concat(recommendAccess);
                }
                // String.concat throws NullPointerException on a null argument, so a missing
                // access becomes an empty suffix.
                if (accessSuffix == null) {
                    accessSuffix = "";
                }
                addressText = recommendAddressOrDash.concat(accessSuffix);
                recommendOccupiedArea = recommend.getOccupiedArea();
                // Land properties use the land area and all others the occupied area, each passed
                // through shortenSquareMeters and then orDash.
                areaText = ExtensionsKt.orDash(ExtensionsKt.shortenSquareMeters(
                        recommend.getPropertyType() == PropertyType.Land ? recommend.getLandArea() : recommendOccupiedArea));
                recommendPriceText = recommend.getPriceText();
                int propertyTypeOrdinal = recommend.getPropertyType().ordinal();
                String recommendRoomLayout = recommend.getRoomLayout();
                // room layout, for some property types followed by the building age
                switch (propertyTypeOrdinal) {
                    // Ordinals 1 and 3 give layout + " / " + the building age from the built year;
                    // ordinal 2 gives the layout alone; any other ordinal gives an empty string,
                    // which makes roomTextEmpty true for stationTextView.
                    case 1:
                    case 3:
                        roomText = StringBuilderFormatter.concat(ExtensionsKt.orDash(recommendRoomLayout), " / ",
                                BuyDateFormatUtil.Companion.getBuildingAge(ExtensionsKt.orDash(recommend.getBuiltYear())));
                        break;
                    case 2:
                        roomText = ExtensionsKt.orDash(recommendRoomLayout);
                        break;
                    default:
                        roomText = "";
                        break;
                }
                recommendPropertyName = recommend.getPropertyName();
            } else {
                addressText = null;
                roomText = null;
                recommendPropertyName = null;
                recommendOccupiedArea = null;
                areaText = null;
                recommendPriceText = null;
                recommendRecommendReason = null;
                recommendPropertyImageUrl = null;
            }
            // A null list or string counts as not empty, so setGone receives false for it.
            recommendTagsEmpty = recommendTags != null ? recommendTags.isEmpty() : false;
            roomTextEmpty = roomText != null ? roomText.isEmpty() : false;
        } else {
            addressText = null;
            roomText = null;
            recommendOccupiedArea = null;
            areaText = null;
            recommendPriceText = null;
            recommendPropertyName = null;
            recommendRecommendReason = null;
            recommendPropertyImageUrl = null;
            roomTextEmpty = false;
            recommendTagsEmpty = false;
        }

        // !selected
        boolean notSelected;
        // safeUnbox turns a null selected into false, so a null selection gives notSelected true.
        if ((dirtyFlags & 0xcL) != 0) {
            notSelected = !ViewDataBinding.safeUnbox(selected);
        } else {
            notSelected = false;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Re-applied whenever the listener or full-rebind bit is set; a null listener is
            // passed through as is.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardView, clickListener);
        }
        if (recommendDirty != 0) {
            // Each text goes to a fixed view: occupied area to priceTextView, formatted area to
            // areaTextView, address to layoutTextView, recommend reason to nameTextView, price
            // text to rentTextView and land area to tagTextView.
            TextViewBindingAdapter.setText(this.priceTextView, recommendOccupiedArea);
            TextViewBindingAdapter.setText(this.areaTextView, areaText);
            TextViewBindingAdapter.setText(this.layoutTextView, addressText);
            TextViewBindingAdapter.setText(this.nameTextView, recommendRecommendReason);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.imageView, recommendPropertyImageUrl, 0, false);
            TextViewBindingAdapter.setText(this.rentTextView, recommendPriceText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.stationTextView, roomTextEmpty);
            TextViewBindingAdapter.setText(this.stationTextView, roomText);
            TextViewBindingAdapter.setText(this.tagTextView, recommendLandArea);
            TextViewBindingAdapter.setText(this.titleView, recommendPropertyName);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.tagsView, recommendTagsEmpty);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // areaTextView gets the raw selected Boolean, which may be null, while tagsLayout and
            // favoriteLayout get its negation.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.areaTextView, selected);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.tagsLayout, notSelected);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.favoriteLayout, notSelected);
        }
    }

  /**
   * Every variable id is rejected, so values reach this binding only through the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
