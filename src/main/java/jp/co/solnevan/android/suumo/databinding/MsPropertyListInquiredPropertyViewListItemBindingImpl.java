/*
 * Binds one inquired-property card: the constructor pulls eleven views from the inflated layout,
 * the three setters store an item or a click listener and raise a dirty bit, and executeBindings
 * later copies the item's texts, images and visibility flags onto the views. Flags are read and
 * cleared together under the object's lock. Each bit refreshes only the views that depend on it,
 * while bit 8 refreshes all of them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView;

public class MsPropertyListInquiredPropertyViewListItemBindingImpl
        extends MsPropertyListInquiredPropertyViewListItemBinding {
    // dirty bits: 1 item variable, 2 detail listener, 4 item listener, 8 invalidate all
    public long mDirtyFlags = -1L;
    /**
     * Slots 2 to 9 of the mapped array fill these fields; slots 0, 1 and 10 go to the superclass
     * as itemCardView, itemFrame and itemImage.
     */
    public final TextView projectNameText;
    public final ImageView thumbnailImage;
    public final TextView priceText;
    public final LinearLayout periodLayout;
    public final TextView periodText;
    public final TextView roomLayoutText;
    public final TextView addressText;
    public final FrameLayout detailFrame;

    public MsPropertyListInquiredPropertyViewListItemBindingImpl(View view, DataBindingComponent component) {
        // The 11 is the size of the mapped array, one slot per view this binding holds.
        this(view, component, ViewDataBinding.mapBindings(component, view, 11, null, null));
    }

    private MsPropertyListInquiredPropertyViewListItemBindingImpl(View view, DataBindingComponent component,
            Object[] bindings) {
        super(component, view, (CardView) bindings[0], (FrameLayout) bindings[1], (ImageView) bindings[10]);
        // executeBindings reaches every custom adapter through
        // mBindingComponent.getSuumoBindingAdapterImpl(), so the component must supply it; this is
        // checked before any view is used.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        itemCardView.setTag(null);
        itemFrame.setTag(null);
        projectNameText = (TextView) bindings[2];
        projectNameText.setTag(null);
        thumbnailImage = (ImageView) bindings[3];
        thumbnailImage.setTag(null);
        priceText = (TextView) bindings[4];
        priceText.setTag(null);
        periodLayout = (LinearLayout) bindings[5];
        periodLayout.setTag(null);
        periodText = (TextView) bindings[6];
        periodText.setTag(null);
        roomLayoutText = (TextView) bindings[7];
        roomLayoutText.setTag(null);
        addressText = (TextView) bindings[8];
        addressText.setTag(null);
        detailFrame = (FrameLayout) bindings[9];
        detailFrame.setTag(null);
        itemImage.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with bit 8 and schedules the first bind, so every view is filled
        // once even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Sets bit 1; views change only when executeBindings runs, so several setters called in a row
     * fold into one bind.
     */
    @Override
    public final void setItemVariable(MsPropertyListInquiredPropertyView.ItemVariable variable) {
        mItemVariable = variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    /**
     * Bit 4 makes the next bind redo only the safeClick wiring on itemFrame, not the text and
     * image updates.
     */
    @Override
    public final void setItemClickListener(View.OnClickListener listener) {
        mItemClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(158);
        requestRebind();
    }

    @Override
    public final void setDetailClickListener(View.OnClickListener listener) {
        mDetailClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter running during this
            // bind leaves a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MsPropertyListInquiredPropertyView.ItemVariable variable = mItemVariable;
        View.OnClickListener detailClickListener = mDetailClickListener;
        View.OnClickListener itemClickListener = mItemClickListener;
        // Keeps bit 1 or bit 8: dirty 4 gives 0 and skips the item block, while dirty 8 gives 8
        // and runs it.
        long variableFlags = 9L & dirtyFlags;
        String imageUrl;
        boolean isAddressEmpty;
        String projectName;
        String period;
        String address;
        boolean isQuickVisitBalloonIdMissing;
        boolean isPeriodEmpty;
        SpannableStringBuilder price;
        String roomLayout;
        Integer quickVisitBalloonId;
        boolean isRoomLayoutEmpty;
        // A changed but null item still rewrites the views, with null texts and every visibility
        // flag false, so earlier values do not linger.
        if (variableFlags != 0L && variable != null) {
            imageUrl = variable.getImageUrl();
            isAddressEmpty = variable.isAddressEmpty();
            projectName = variable.getProjectName();
            period = variable.getPeriod();
            address = variable.getAddress();
            isQuickVisitBalloonIdMissing = variable.isQuickVisitIconNull();
            isRoomLayoutEmpty = variable.isRoomLayoutEmpty();
            isPeriodEmpty = variable.isPeriodEmpty();
            price = variable.getPrice();
            roomLayout = variable.getRoomLayout();
            quickVisitBalloonId = variable.getQuickVisitBalloonId();
        } else {
            imageUrl = null;
            quickVisitBalloonId = null;
            roomLayout = null;
            price = null;
            projectName = null;
            period = null;
            address = null;
            isRoomLayoutEmpty = false;
            isPeriodEmpty = false;
            isAddressEmpty = false;
            isQuickVisitBalloonIdMissing = false;
        }
        // 0xc is bits 4 and 8, so an item-only change (dirty 1) leaves the item listener alone.
        if ((dirtyFlags & 0xcL) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(itemFrame, itemClickListener);
        }
        if (variableFlags != 0L) {
            TextViewBindingAdapter.setText(projectNameText, projectName);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(thumbnailImage, imageUrl, 0, false);
            TextViewBindingAdapter.setText(priceText, price);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(periodLayout, isPeriodEmpty);
            TextViewBindingAdapter.setText(periodText, period);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(roomLayoutText, isRoomLayoutEmpty);
            TextViewBindingAdapter.setText(roomLayoutText, roomLayout);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(addressText, isAddressEmpty);
            TextViewBindingAdapter.setText(addressText, address);
            // Visibility of the quick-visit icon follows whether its resource id is null, and the
            // same possibly null Integer then goes to setImageRes.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(itemImage, isQuickVisitBalloonIdMissing);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(itemImage, quickVisitBalloonId);
        }
        // 0xa is bits 2 and 8; this listener is set directly on detailFrame, not through the
        // safeClick adapter used for itemFrame.
        if ((dirtyFlags & 0xaL) != 0L) {
            detailFrame.setOnClickListener(detailClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * No observed fields, so a field change never triggers a rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
