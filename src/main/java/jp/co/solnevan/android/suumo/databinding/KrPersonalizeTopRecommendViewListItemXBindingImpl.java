/*
 * Binds one recommended-property list item. It copies a PropertyItemVariable into about twenty
 * views: titles and texts, visibility switches, badge images, a separator and a favorite icon
 * chosen from the isMyListed field. It also attaches an item click listener to the container and a
 * favorite listener to the favorite area. Each setter sets one dirty bit and requests a rebind.
 * executeBindings takes and clears the bits and runs only the view groups whose masks match, with
 * invalidate-all bit 0x8 matching all of them. Bits 0x10 and 0x20 are set inside executeBindings
 * to pick the favorite drawable and are never stored.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendPropertyItemView;

public class KrPersonalizeTopRecommendViewListItemXBindingImpl extends KrPersonalizeTopRecommendViewListItemXBinding {

    /**
     * Views found by id without bound values, in slots 20 to 22; the thumbnail and feature views
     * reach the parent type from these slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 20);
        sViewsWithIds.put(R.id.thumbnail_imageView, 21);
        sViewsWithIds.put(R.id.feature_pictsView, 22);
    }
    /**
     * Views without ids of their own, named by their slot in the bindings array; all are updated
     * only by executeBindings.
     */
    public final TextView mboundView10;
    public final TextView mboundView12;
    public final TextView mboundView13;
    public final LinearLayout mboundView14;
    public final TextView mboundView15;
    public final LinearLayout mboundView16;
    public final TextView mboundView17;
    public final TextView mboundView18;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;
    public final LinearLayout mboundView1;

    public KrPersonalizeTopRecommendViewListItemXBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills 23 slots (0 to 22), which must line up with the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private KrPersonalizeTopRecommendViewListItemXBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (PictsView) bindings[22]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[19]
            , (ImageView) bindings[6]
            , (CardView) bindings[5]
            , (ImageView) bindings[21]
            , (ImageView) bindings[11]
            );
        // Fails at construction if the component lacks SuumoBindingAdapterImpl, since every
        // visibility, image and click call below uses it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.favoriteImageView.setTag(null);
        this.containerLayout.setTag(null);
        this.titleTextView.setTag(null);
        this.separatorView.setTag(null);
        this.badgeImageView.setTag(null);
        this.cardView.setTag(null);
        this.subBadgeImageView.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass fills every view before any setter runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 alone meets the 0x9, 0xa and 0xc masks, so assigning it loses nothing
                // pending.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItemClickListener(View.OnClickListener ItemClickListener) {
        // Bit 0x2, with invalidate-all, forms mask 0xa, which reapplies only the container
        // listener.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(197);
        requestRebind();
    }
    @Override
    public final void setFavoriteClickListener(View.OnClickListener FavoriteClickListener) {
        // Bit 0x4, with invalidate-all, forms mask 0xc, which reapplies only the favorite-area
        // listener.
        this.mFavoriteClickListener = FavoriteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }
    @Override
    public final void setItemVariable(KrPersonalizeTopRecommendPropertyItemView.PropertyItemVariable ItemVariable) {
        // Bit 0x1, with invalidate-all, forms mask 0x9, which refreshes every item-driven view
        // together.
        this.mItemVariable = ItemVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step; bits ORed into the local copy later
            // never reach the field.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KrPersonalizeTopRecommendPropertyItemView.PropertyItemVariable itemVariable = mItemVariable;
        View.OnClickListener itemClickListener = mItemClickListener;
        View.OnClickListener favoriteClickListener = mFavoriteClickListener;

        // Defaults used when the item is null: null texts, false flags, 0 icon and a null tag
        // resource.
        String bindItemVariableDescription = null;
        int bindItemVariableFavoriteIconResId = 0;
        boolean bindItemVariableIsSubLabelVisible = false;
        boolean bindItemVariableIsInfoVisible = false;
        boolean bindItemVariableIsMyListed = false;
        boolean bindItemVariableIsLabelVisible = false;
        String bindItemVariableSubInfoText = null;
        String bindItemVariableDetailText = null;
        boolean bindItemVariableIsNotLast = false;
        String bindItemVariableDetailSubText = null;
        boolean bindItemVariableIsDetailVisible = false;
        boolean bindItemVariableIsDisplayTag = false;
        String bindItemVariableTitle = null;
        boolean bindItemVariableIsCardVisible = false;
        SpannableStringBuilder bindItemVariableStyledText = null;
        boolean bindItemVariableIsSubInfoVisible = false;
        String bindItemVariableInfoText = null;
        boolean bindItemVariableIsDisplaySubTag = false;
        Integer bindItemVariableTagResourceId = null;

        if ((dirtyFlags & 0x9L) != 0) {
                // Kept local because only its negation is bound, to the separator.
                boolean bindItemVariableIsLast = false;

                if (itemVariable != null) {
                    bindItemVariableIsDisplaySubTag = itemVariable.isDisplaySubTag;
                    bindItemVariableDetailText = itemVariable.detailText;
                    bindItemVariableIsDisplayTag = itemVariable.isDisplayTag;
                    bindItemVariableTagResourceId = itemVariable.tagResourceId;
                    bindItemVariableIsLast = itemVariable.isLast;
                    bindItemVariableIsSubLabelVisible = itemVariable.isSubLabelVisible;
                    bindItemVariableSubInfoText = itemVariable.subInfoText;
                    bindItemVariableInfoText = itemVariable.infoText;
                    bindItemVariableIsInfoVisible = itemVariable.isInfoVisible;
                    bindItemVariableIsCardVisible = itemVariable.isCardVisible;
                    bindItemVariableIsSubInfoVisible = itemVariable.isSubInfoVisible;
                    bindItemVariableDescription = itemVariable.description;
                    bindItemVariableIsDetailVisible = itemVariable.isDetailVisible;
                    bindItemVariableStyledText = itemVariable.styledText;
                    bindItemVariableDetailSubText = itemVariable.detailSubText;
                    bindItemVariableTitle = itemVariable.title;
                    bindItemVariableIsLabelVisible = itemVariable.isLabelVisible;
                    bindItemVariableIsMyListed = itemVariable.isMyListed;
                }

            // Always true here, because the enclosing block already requires mask 0x9.
            if((dirtyFlags & 0x9L) != 0) {
                if(bindItemVariableIsMyListed) {
                        // Marks the active favorite drawable as needed. Example: an item with
                        // isMyListed true gives 0x20, so favoriteActiveResId gets the active
                        // drawable and favoriteInactiveResId stays 0.
                        dirtyFlags |= 0x20L;
                }
                else {
                        // Also taken for a null item, because isMyListed defaults to false, so a
                        // cleared item shows the inactive favorite drawable.
                        dirtyFlags |= 0x10L;
                }
            }
                // read !(itemVariable.isLast)
                bindItemVariableIsNotLast = !bindItemVariableIsLast;
        }
        // Exactly one of these two resolves to a drawable when the item group runs, as the branch
        // above sets only 0x20 or 0x10.
        int favoriteActiveResId = (dirtyFlags & 0x20L) != 0 ? R.drawable.odan_icon_on_off_28px_favorite_active : 0;
        int favoriteInactiveResId = (dirtyFlags & 0x10L) != 0 ? R.drawable.odan_icon_on_off_28px_favorite_inactive_blue : 0;
        if ((dirtyFlags & 0x9L) != 0) {
            // Chooses between the two ids on the same field that set the bits, so the choice
            // matches the drawable that was resolved.
            bindItemVariableFavoriteIconResId = bindItemVariableIsMyListed ? favoriteActiveResId : favoriteInactiveResId;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The favorite listener goes on the enclosing LinearLayout in slot 1, not on
            // favoriteImageView.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, favoriteClickListener);
        }
        // Every item-driven view is refreshed together, so changing any one field requires passing
        // the whole item again.
        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView10, bindItemVariableIsLabelVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView12, bindItemVariableIsInfoVisible);
            TextViewBindingAdapter.setText(this.mboundView12, bindItemVariableInfoText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView13, bindItemVariableIsSubInfoVisible);
            TextViewBindingAdapter.setText(this.mboundView13, bindItemVariableSubInfoText);
            // mboundView14 and mboundView16 both follow isDetailVisible, so the two detail rows
            // always show or hide together.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView14, bindItemVariableIsDetailVisible);
            TextViewBindingAdapter.setText(this.mboundView15, bindItemVariableDetailText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView16, bindItemVariableIsDetailVisible);
            // mboundView17 shows subInfoText, the same value bound to mboundView13 above.
            TextViewBindingAdapter.setText(this.mboundView17, bindItemVariableSubInfoText);
            TextViewBindingAdapter.setText(this.mboundView18, bindItemVariableDetailSubText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView7, bindItemVariableIsSubLabelVisible);
            TextViewBindingAdapter.setText(this.mboundView8, bindItemVariableDescription);
            // styledText is a SpannableStringBuilder, so any spans it carries reach mboundView9.
            TextViewBindingAdapter.setText(this.mboundView9, bindItemVariableStyledText);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.favoriteImageView, bindItemVariableFavoriteIconResId);
            TextViewBindingAdapter.setText(this.titleTextView, bindItemVariableTitle);
            // The separator is passed the negation of isLast, so it is switched off only for an
            // item marked last; a null item passes true.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.separatorView, bindItemVariableIsNotLast);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.badgeImageView, bindItemVariableIsDisplayTag);
            // Both badge views receive the same tagResourceId and differ only in their visibility
            // flags.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.badgeImageView, bindItemVariableTagResourceId);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.cardView, bindItemVariableIsCardVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.subBadgeImageView, bindItemVariableIsDisplaySubTag);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.subBadgeImageView, bindItemVariableTagResourceId);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The item listener is set after the item views, but only when mask 0xa matches.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.containerLayout, itemClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVariable
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): favoriteClickListener
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): !itemVariable.isMyListed
        flag 5 (0x20L): itemVariable.isMyListed
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
