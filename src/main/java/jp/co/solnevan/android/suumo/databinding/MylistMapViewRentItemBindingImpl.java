/*
 * Binds a rent-property card for the mylist map carousel. setItemVariable and the three listener
 * setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings then
 * copies the item's text, favorite state and visibility onto the views and attaches the listeners
 * through safeClick. Views come from a 15-slot array that mapBindings fills from layout tags
 * (slots 0 to 10) and from sViewsWithIds (slots 11 to 14). Bit 0x10 means a full rebind and is
 * part of every mask.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistMapItemClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;

public class MylistMapViewRentItemBindingImpl extends MylistMapViewRentItemBinding {

    /**
     * Only four views are located by id. The dummy_Checkbox id fills slot 13, which the base
     * constructor stores as dividerView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_CardView, 11);
        sViewsWithIds.put(R.id.thumbnail_ImageView, 12);
        sViewsWithIds.put(R.id.dummy_Checkbox, 13);
        sViewsWithIds.put(R.id.title_Space_Dummy_View, 14);
    }
    // views
    public final CardView thumbnailCardView;
    /**
     * Kept only by this class. Slot 0 (thumbnailCardView) and slot 3 are not passed to the base.
     */
    public final PictView thumbnailPictView;

    public MylistMapViewRentItemBindingImpl(View view, DataBindingComponent component) {
        // The array has 15 slots, indices 0 to 14; the largest index is title_Space_Dummy_View at
        // 14.
        this(view, component, ViewDataBinding.mapBindings(component, view, 15, null, sViewsWithIds));
    }
    private MylistMapViewRentItemBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slots go to the base in its parameter order; for example bindings[2] becomes
        // addressTextView and bindings[4] becomes areaTextView.
        super(component, view
            , (CheckBox) bindings[1]
            , (FrameLayout) bindings[10]
            , (TextView) bindings[5]
            , (View) bindings[13]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[12]
            , (TextView) bindings[9]
            , (View) bindings[14]
            , (TextView) bindings[2]
            );
        // executeBindings calls mBindingComponent.getSuumoBindingAdapterImpl(), so construction
        // stops early if no component was given.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.favoriteCheckBox.setTag(null);
        this.favoriteLayout.setTag(null);
        this.titleTextView.setTag(null);
        this.buttonLayout.setTag(null);
        this.priceTextView.setTag(null);
        this.thumbnailCardView = (CardView) bindings[0];
        this.thumbnailCardView.setTag(null);
        this.thumbnailPictView = (PictView) bindings[3];
        this.thumbnailPictView.setTag(null);
        this.areaTextView.setTag(null);
        this.roomTextView.setTag(null);
        this.stationTextView.setTag(null);
        this.addressTextView.setTag(null);
        setRootTag(view);
        // Sets the flags to 0x10 so the first executeBindings fills every view.
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter bit or the full-rebind bit has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 discards individual bits, which is harmless because 0x10 is in every
            // mask (0x11, 0x18, 0x14, 0x12).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // Always false, so a change inside the item never marks the binding dirty. Refreshing
        // needs another setItemVariable call or invalidateAll.
        return false;
    }

    @Override
    public final void setItemVariable(MylistMapCarouselView.MylistMapItemVariable ItemVariable) {
        // A null item is allowed. The next bind then clears all texts, unchecks favoriteCheckBox
        // and shows favoriteLayout.
        this.mItemVariable = ItemVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setShareClickListener(View.OnClickListener ShareClickListener) {
        // The share listener ends up on favoriteLayout (bit 0x8). A listener that is not a
        // MylistMapItemClickListener fails the cast.
        this.mShareClickListener = (MylistMapItemClickListener) ShareClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(236);
        requestRebind();
    }

    @Override
    public final void setFavoriteClickListener(View.OnClickListener FavoriteClickListener) {
        // Bit 0x4 attaches this listener to buttonLayout.
        this.mFavoriteClickListener = (MylistMapItemClickListener) FavoriteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setDetailClickListener(View.OnClickListener DetailClickListener) {
        // Bit 0x2 attaches this listener to thumbnailCardView.
        this.mDetailClickListener = (MylistMapItemClickListener) DetailClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A setter that runs after this point
            // sets a new bit, and its requestRebind schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // itemVariable.titleText
        String itemVariableTitleText = null;
        // detailClickListener
        MylistMapItemClickListener detailClickListener = mDetailClickListener;
        // shareClickListener
        MylistMapItemClickListener shareClickListener = mShareClickListener;
        // itemVariable.roomText
        String itemVariableRoomText = null;
        // itemVariable.price
        CharSequence itemVariablePriceText = null;
        // favoriteClickListener
        MylistMapItemClickListener favoriteClickListener = mFavoriteClickListener;
        // itemVariable.pictText
        String itemVariablePictText = null;
        // itemVariable.favorite
        boolean itemVariableFavorite = false;
        // itemVariable
        MylistMapCarouselView.MylistMapItemVariable itemVariable = mItemVariable;
        // itemVariable.favoriteGone
        boolean itemVariableFavoriteGone = false;
        // itemVariable.deposit / keyMoney / access
        String itemVariableAreaText = null;
        String itemVariableAddressText = null;
        String itemVariableAccessText = null;

        // For example, after only setDetailClickListener the flags are 0x2, and 0x2 & 0x11 is 0.
        // The texts are then left alone and only the 0x12 block runs.
        if ((dirtyFlags & 0x11L) != 0) {


                if (itemVariable != null) {
                    // Where each value lands: the property name goes to titleTextView and the room
                    // layout and area to roomTextView. The deposit goes to areaTextView, the key
                    // money to addressTextView, the access to stationTextView and the type name to
                    // thumbnailPictView.
                    itemVariableTitleText = itemVariable.getPropertyName();
                    itemVariableRoomText = itemVariable.getRoomLayoutAndOccupiedArea();
                    itemVariablePriceText = itemVariable.getPrice();
                    itemVariableFavorite = itemVariable.isChecked();
                    itemVariablePictText = itemVariable.getTypeName();
                    itemVariableFavoriteGone = itemVariable.isDeleteHidden();
                    itemVariableAreaText = itemVariable.getDeposit();
                    itemVariableAddressText = itemVariable.getKeyMoney();
                    itemVariableAccessText = itemVariable.getAccess();
                }


                if((dirtyFlags & 0x11L) != 0) {
                    CompoundButtonBindingAdapter.setChecked(this.favoriteCheckBox, itemVariableFavorite);
                    // favoriteLayout is hidden when isDeleteHidden() is true, and the same layout
                    // also receives the share listener below.
                    mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.favoriteLayout, itemVariableFavoriteGone);
                    TextViewBindingAdapter.setText(this.titleTextView, itemVariableTitleText);
                    TextViewBindingAdapter.setText(this.priceTextView, itemVariablePriceText);
                    TextViewBindingAdapter.setText(this.thumbnailPictView, itemVariablePictText);
                    TextViewBindingAdapter.setText(this.areaTextView, itemVariableAreaText);
                    TextViewBindingAdapter.setText(this.roomTextView, itemVariableRoomText);
                    TextViewBindingAdapter.setText(this.stationTextView, itemVariableAccessText);
                    TextViewBindingAdapter.setText(this.addressTextView, itemVariableAddressText);
                }
        }
        // Each listener block reruns on its own bit or on 0x10, and safeClick from
        // SuumoBindingAdapterImpl does the attaching.
        if ((dirtyFlags & 0x18L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.favoriteLayout, shareClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.buttonLayout, favoriteClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.thumbnailCardView, detailClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVariable
        flag 1 (0x2L): detailClickListener
        flag 2 (0x4L): favoriteClickListener
        flag 3 (0x8L): shareClickListener
        flag 4 (0x10L): invalidate all
      flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
