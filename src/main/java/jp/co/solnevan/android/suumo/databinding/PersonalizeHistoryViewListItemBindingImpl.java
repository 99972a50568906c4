/*
 * Binds one history list cell. The item's image, type name, icon, price text and colour, and
 * property name go to their views, and three listeners are attached to layouts through the
 * SuumoBindingAdapterImpl safeClick adapter. Thirteen slots are mapped from the cell's binding
 * tags and the four ids in sViewsWithIds. Setters set 0x1 item, 0x2 inquiry, 0x4 detail or 0x8
 * mylist, and 0x10 means all. executeBindings takes the bits under the lock and refreshes only the
 * groups whose mask matches.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeHistoryView;
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeHistoryClickListener;

public class PersonalizeHistoryViewListItemBindingImpl extends PersonalizeHistoryViewListItemBinding {

    /**
     * Views located by id rather than by binding tag, each paired with its slot 9 to 12 in the
     * mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mylist_layout, 9);
        sViewsWithIds.put(R.id.detail_textview, 10);
        sViewsWithIds.put(R.id.inquiry_textview, 11);
        sViewsWithIds.put(R.id.visit_textview, 12);
    }
    /**
     * Caption text at slot 5, held only here because the base class has no field for it.
     */
    @NonNull
    public final TextView mboundView5;

    public PersonalizeHistoryViewListItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Fills 13 slots: 0 to 8 from binding tags and 9 to 12 from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private PersonalizeHistoryViewListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast and passed in the base constructor's parameter order, so each cast
        // position must follow that order.
        super(bindingComponent, root
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[11]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[8]
            );
        // Throws without a component, since every image load and safeClick call goes through
        // mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Only the tag-mapped views in slots 0 to 8 have their tags cleared. Slots 9 to 12 were
        // found by id and keep their tags.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.thumbnailImage.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.inquiryLayout.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first pass fills every view; until now the field initializer has held
        // mDirtyFlags at -1.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is part of every mask in executeBindings.
                mDirtyFlags = 0x10L;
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
    public final void setItem(@Nullable PersonalizeHistoryView.HistoryItemVariable Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: a snapshot of 0x1 matches only 0x11, so the content views refresh and all
            // three click bindings are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setMylistListener(@Nullable View.OnClickListener MylistListener) {
        // The cast throws ClassCastException for any listener that is not a
        // PersonalizeHistoryClickListener; null passes through.
        this.mMylistListener = (PersonalizeHistoryClickListener) MylistListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public final void setDetailListener(@Nullable View.OnClickListener DetailListener) {
        // Same cast rule as setMylistListener; this bit is matched by mask 0x14.
        this.mDetailListener = (PersonalizeHistoryClickListener) DetailListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public final void setInquiryListener(@Nullable View.OnClickListener InquiryListener) {
        // Same cast rule; this bit is matched by mask 0x12.
        this.mInquiryListener = (PersonalizeHistoryClickListener) InquiryListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen under the lock, so a setter called during binding schedules a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalizeHistoryView.HistoryItemVariable Item = mItem;
        PersonalizeHistoryClickListener inquiryListener = mInquiryListener;
        PersonalizeHistoryClickListener detailListener = mDetailListener;
        PersonalizeHistoryClickListener mylistListener = mMylistListener;
        // These defaults are written when Item is null: the texts are cleared and the colour
        // becomes 0, which as an ARGB int is fully transparent.
        String itemCaption = null;
        String itemImageUrl = null;
        int itemIconResId = 0;
        String itemTitle = null;
        SpannableStringBuilder itemSummary = null;
        int itemSummaryColor = 0;

        if ((dirtyFlags & 0x11L) != 0) {
                if (Item != null) {
                    // Caption = the type name, title = the property name, summary = the price in
                    // its colour, icon = the mylist state.
                    itemCaption = Item.getTypeName();
                    itemImageUrl = Item.getImageUrl();
                    itemIconResId = Item.getMylistResourceId();
                    itemTitle = Item.getPropertyName();
                    itemSummary = Item.getPriceText();
                    itemSummaryColor = Item.getPriceColor();
                }
        }
        // Uses the same mask as the read above, so the views are written exactly when their values
        // were recomputed.
        if ((dirtyFlags & 0x11L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.imageView, itemImageUrl, 0, false);
            TextViewBindingAdapter.setText(this.mboundView5, itemCaption);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.thumbnailImage, itemIconResId);
            TextViewBindingAdapter.setText(this.subtitleText, itemSummary);
            this.subtitleText.setTextColor(itemSummaryColor);
            TextViewBindingAdapter.setText(this.statusText, itemTitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.titleLayout, detailListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.detailLayout, mylistListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryLayout, inquiryListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
