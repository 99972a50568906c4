/*
 * Binds one recommended-property row. It looks up the row's views once, records which inputs
 * changed as bits in a dirty mask, and on each rebind pushes only the affected values into the
 * views. Item data flows through executeBindings, which reads texts and visibility flags from the
 * item and passes them to the adapter obtained from the binding component (setVisible,
 * setImageRes, safeClick) or to TextViewBindingAdapter. Setters and executeBindings share
 * mDirtyFlags under the object lock, so a value set during a rebind stays marked for the next one.
 * The constructor ends with invalidateAll, so the first pass binds every view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendPropertyItemView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.PropertyItemClickListener;

public class KrPersonalizeTopOneFeedRecommendItemBindingImpl extends KrPersonalizeTopOneFeedRecommendItemBinding  {

    /**
     * Maps the layout ids of views found by id to their slots in the bindings array. These are
     * slots 20 to 24, after the tagged views that fill slots 0 to 19.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 20);
        sViewsWithIds.put(R.id.thumbnail_cardView, 21);
        sViewsWithIds.put(R.id.thumbnail_viewPager, 22);
        sViewsWithIds.put(R.id.thumbnail_page_textview, 23);
        sViewsWithIds.put(R.id.feature_pictsView, 24);
    }

    /**
     * Bit meanings: 0x1 item, 0x2 thumbnail listener, 0x4 detail listener, 0x8 favorite listener,
     * 0x10 isFavorite, 0x20 picts listener, 0x40 isNew, 0x80 full invalidation. Bits 0x100 and
     * 0x200 are set only on the local copy inside executeBindings, to choose the favorite icon.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout favoriteLayout;

    public final TextView spannedTextView;

    public final TextView nameTextView;

    public final TextView infoTextView;

    public final TextView subTextView;

    public final LinearLayout groupLayout;

    public final TextView groupTextView;

    public final LinearLayout groupLayout2;

    public final TextView groupSubTextView;

    public final TextView noteTextView;

    public final TextView captionTextView;

    public KrPersonalizeTopOneFeedRecommendItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Collects the root's views into an array of 25 slots. The private constructor then casts
        // each slot to its view type.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private KrPersonalizeTopOneFeedRecommendItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The slot order here must match the base constructor's parameter order. For example, slot
        // 0 is the root LinearLayout, and slots 22 and 23 are the pager and its page text found
        // through sViewsWithIds.
        super(bindingComponent, root,
            (TextView) bindings[6]
            , (LinearLayout) bindings[0]
            , (PictsView) bindings[24]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (TextView) bindings[2]
            , (View) bindings[19]
            , (ImageView) bindings[5]
            , (TextView) bindings[23]
            , (ViewPager2) bindings[22]
            );
        // executeBindings calls mBindingComponent.getSuumoBindingAdapterImpl() for most views, so
        // this check stops a binding from being built without such a component.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // The tags only served the lookup in mapBindings, so each bound view has its tag cleared
        // once it is stored.
        this.labelText.setTag(null);
        this.rootLayout.setTag(null);
        this.favoriteLayout = (LinearLayout) bindings[1];
        this.favoriteLayout.setTag(null);
        this.spannedTextView = (TextView) bindings[10];
        this.spannedTextView.setTag(null);
        this.nameTextView = (TextView) bindings[11];
        this.nameTextView.setTag(null);
        this.infoTextView = (TextView) bindings[12];
        this.infoTextView.setTag(null);
        this.subTextView = (TextView) bindings[13];
        this.subTextView.setTag(null);
        this.groupLayout = (LinearLayout) bindings[14];
        this.groupLayout.setTag(null);
        this.groupTextView = (TextView) bindings[15];
        this.groupTextView.setTag(null);
        this.groupLayout2 = (LinearLayout) bindings[16];
        this.groupLayout2.setTag(null);
        this.groupSubTextView = (TextView) bindings[17];
        this.groupSubTextView.setTag(null);
        this.noteTextView = (TextView) bindings[18];
        this.noteTextView.setTag(null);
        this.captionTextView = (TextView) bindings[9];
        this.captionTextView.setTag(null);
        this.favoriteIcon.setTag(null);
        this.detailLayout.setTag(null);
        this.thumbnailView.setTag(null);
        this.pictsButton.setTag(null);
        this.summaryText.setTag(null);
        this.dividerView.setTag(null);
        this.badgeView.setTag(null);
        // Tags the root with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending bits are dropped, but that loses nothing:
                // 0x80 is part of every mask tested in executeBindings, so every branch runs.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x80 left by the constructor, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(KrPersonalizeTopOneFeedRecommendPropertyItemView.PropertyItemVariable item) {
        this.item = item;
        synchronized(this) {
            // The flag is set under the lock so it cannot race with executeBindings, which copies
            // and clears the mask under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setThumbnailClickListener(PropertyItemClickListener thumbnailClickListener) {
        this.thumbnailClickListener = thumbnailClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(273);
        requestRebind();
    }

    @Override
    public final void setDetailClickListener(View.OnClickListener detailClickListener) {
        // A listener that is not a PropertyItemClickListener throws ClassCastException here,
        // before any flag is set.
        this.detailClickListener = (PropertyItemClickListener) detailClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(263);
        requestRebind();
    }

    @Override
    public final void setFavoriteClickListener(View.OnClickListener favoriteClickListener) {
        // Same cast rule as the detail listener.
        this.favoriteClickListener = (PropertyItemClickListener) favoriteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(158);
        requestRebind();
    }

    @Override
    public final void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public final void setPictsClickListener(ViewClickListener pictsClickListener) {
        this.pictsClickListener = pictsClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(274);
        requestRebind();
    }

    @Override
    public final void setIsNew(Boolean isNew) {
        this.isNew = isNew;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing together means a setter that runs after this block sets fresh bits,
        // and those are handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KrPersonalizeTopOneFeedRecommendPropertyItemView.PropertyItemVariable item = this.item;
        PropertyItemClickListener thumbnailClickListener = this.thumbnailClickListener;
        PropertyItemClickListener detailClickListener = this.detailClickListener;
        PropertyItemClickListener favoriteClickListener = this.favoriteClickListener;
        Boolean isFavorite = this.isFavorite;
        ViewClickListener pictsClickListener = this.pictsClickListener;
        Boolean isNew = this.isNew;

        String groupText = null;
        String infoText = null;
        String captionText = null;
        String subText = null;
        String noteText = null;
        String summary = null;
        SpannableStringBuilder spannedText = null;
        Integer badgeImageRes = null;
        boolean isLabelVisible = false;
        boolean isNameVisible = false;
        boolean isBadgeVisible = false;
        boolean isInfoVisible = false;
        boolean isSubTextVisible = false;
        boolean isGroupVisible = false;
        boolean itemIsFavorite = false;
        boolean isDividerVisible = false;
        int favoriteIconRes = 0;
        // Item-derived values are recomputed only when the item changed (0x1) or everything was
        // invalidated (0x80).
        long dirtyFlags_0 = dirtyFlags & 0x81L;
        if (dirtyFlags_0 != 0) {
            boolean isDividerHidden = false;
            // With a null item, every text stays null and every visibility flag stays false. The
            // divider remains visible and the icon falls back to the inactive resource.
            if (item != null) {
                groupText = item.getBuildingArea();
                isBadgeVisible = !item.isTagless();
                badgeImageRes = item.getTagResourceId();
                isDividerHidden = item.isLast();
                isLabelVisible = item.isUpdate();
                subText = item.getRoomLayoutAndBuildingAge();
                infoText = item.getLandArea();
                // Info is shown for land or used-or-new items. For example, a land item shows info
                // but hides the sub text, because isSubTextVisible is the negation of isLand.
                isInfoVisible = item.isLand() || item.isUsedOrNew();
                isSubTextVisible = !item.isLand();
                captionText = item.getTypeName();
                isGroupVisible = item.isUsedOrNew();
                spannedText = item.getPrice();
                noteText = item.getAddressAndAccess();
                summary = item.getPropertyName();
                isNameVisible = item.isConditionalLand();
                itemIsFavorite = item.isMyListed();
            }
            // Records the icon choice as a local bit: 0x200 for a listed item, 0x100 otherwise.
            // This way, only the matching drawable id is loaded below.
            if((dirtyFlags_0) != 0) {
                if(itemIsFavorite) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // isLast hides the divider, so the last row of a list is drawn without one.
            isDividerVisible = !isDividerHidden;
        }

        // Whichever bit was not set yields 0. For example, an unlisted item sets only 0x100, so
        // activeIconRes is 0 and inactiveIconRes is the blue inactive drawable.
        int activeIconRes = (dirtyFlags & 0x200L) != 0 ? R.drawable.odan_icon_on_off_28px_favorite_active : 0;
        int inactiveIconRes = (dirtyFlags & 0x100L) != 0 ? R.drawable.odan_icon_on_off_28px_favorite_inactive_blue : 0;
        if ((dirtyFlags & 0x81L) != 0) {
            // Chooses between the two resolved ids using the same flag that set the bits, so it
            // never picks the 0.
            favoriteIconRes = itemIsFavorite ? activeIconRes : inactiveIconRes;
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // All item-driven views are written together whenever the item or the
            // full-invalidation bit is dirty.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.labelText, isLabelVisible);
            TextViewBindingAdapter.setText(this.spannedTextView, spannedText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.nameTextView, isNameVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.infoTextView, isInfoVisible);
            TextViewBindingAdapter.setText(this.infoTextView, infoText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.subTextView, isSubTextVisible);
            TextViewBindingAdapter.setText(this.subTextView, subText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.groupLayout, isGroupVisible);
            TextViewBindingAdapter.setText(this.groupTextView, groupText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.groupLayout2, isGroupVisible);
            // groupSubTextView shows the same room-layout-and-age string as subTextView, but
            // inside the group layout.
            TextViewBindingAdapter.setText(this.groupSubTextView, subText);
            TextViewBindingAdapter.setText(this.noteTextView, noteText);
            TextViewBindingAdapter.setText(this.captionTextView, captionText);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.favoriteIcon, favoriteIconRes);
            TextViewBindingAdapter.setText(this.summaryText, summary);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.dividerView, isDividerVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.badgeView, isBadgeVisible);
            // badgeImageRes can be null when the item is null. It is passed on as is, with no
            // unboxing here.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.badgeView, badgeImageRes);
        }
        // Each listener is attached only when its own bit or the full-invalidation bit is set.
        // Setting one listener therefore leaves the other views' handlers alone.
        if ((dirtyFlags & 0x88L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.favoriteLayout, favoriteClickListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.detailLayout, detailClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // isNew is passed as a Boolean without unboxing, so a null value reaches setVisible
            // unchanged.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.thumbnailView, isNew);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.thumbnailView, thumbnailClickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // isFavorite is passed as a Boolean without unboxing, so a null value reaches
            // setVisible unchanged.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.pictsButton, isFavorite);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.pictsButton, pictsClickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
