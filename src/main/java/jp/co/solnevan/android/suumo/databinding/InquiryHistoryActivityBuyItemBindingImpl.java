/*
 * Fills one inquiry history card from a BuyProjectItemVariable and installs its click dispatcher
 * on the card. The constructor maps a thirty-two-slot view table, hands twenty-nine views to the
 * base class, clears the tags of the views it writes and calls invalidateAll. setItem and
 * setClickListener store their value, set bit 0 or bit 1 under the lock, notify property callbacks
 * and request a rebind; executeBindings then reads the item getters in one step and writes the
 * texts, the status visibility and the card click only for the parts marked dirty.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public class InquiryHistoryActivityBuyItemBindingImpl extends InquiryHistoryActivityBuyItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: item, 1: click listener, 2: invalidate all
    public long mDirtyFlags = -1L;
    /**
     * The card at slot 0 of the view table; the click dispatcher is attached to it.
     */
    public final CardView rootCardView;

    static {
        // Slots 8 to 31 are found by these ids, while slots 0 to 7 are the views whose text,
        // visibility or click this class sets.
        sViewsWithIds.put(R.id.head_layout, 8);
        sViewsWithIds.put(R.id.ui_historytopcardview_border_view, 9);
        sViewsWithIds.put(R.id.ui_historytopcardview_content_layout, 10);
        sViewsWithIds.put(R.id.thumbnail_cardview, 11);
        sViewsWithIds.put(R.id.thumbnail, 12);
        sViewsWithIds.put(R.id.sale_period_layout, 13);
        sViewsWithIds.put(R.id.sale_period_head_text, 14);
        sViewsWithIds.put(R.id.sale_period_text, 15);
        sViewsWithIds.put(R.id.occupied_area_layout, 16);
        sViewsWithIds.put(R.id.occupied_area_head_text, 17);
        sViewsWithIds.put(R.id.occupied_area_text, 18);
        sViewsWithIds.put(R.id.land_area_layout, 19);
        sViewsWithIds.put(R.id.land_area_head_text, 20);
        sViewsWithIds.put(R.id.land_area_text, 21);
        sViewsWithIds.put(R.id.building_area_layout, 22);
        sViewsWithIds.put(R.id.building_area_head_text, 23);
        sViewsWithIds.put(R.id.building_area_text, 24);
        sViewsWithIds.put(R.id.room_layout_layout, 25);
        sViewsWithIds.put(R.id.room_layout_head_text, 26);
        sViewsWithIds.put(R.id.room_layout_text, 27);
        sViewsWithIds.put(R.id.built_year_layout, 28);
        sViewsWithIds.put(R.id.built_year_head_text, 29);
        sViewsWithIds.put(R.id.built_year_text, 30);
        sViewsWithIds.put(R.id.feature_picts_view, 31);
    }

    public InquiryHistoryActivityBuyItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills 32 slots, one past the highest index 31 in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }

    private InquiryHistoryActivityBuyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[23],
                (TableRow) bindings[22],
                (TextView) bindings[24],
                (TextView) bindings[29],
                (TableRow) bindings[28],
                (TextView) bindings[30],
                (PictsView) bindings[31],
                (TextView) bindings[20],
                (TableRow) bindings[19],
                (TextView) bindings[21],
                (TextView) bindings[17],
                (TableRow) bindings[16],
                (TextView) bindings[18],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[26],
                (TableRow) bindings[25],
                (TextView) bindings[27],
                (TextView) bindings[14],
                (TableRow) bindings[13],
                (TextView) bindings[15],
                (ImageView) bindings[12],
                (CardView) bindings[11],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (PictView) bindings[1],
                (View) bindings[9]);
        LinearLayout headLayout = (LinearLayout) bindings[8];
        FrameLayout contentLayout = (FrameLayout) bindings[10];
        // executeBindings calls the project adapter through mBindingComponent, so a missing
        // component is rejected here, before any rebind.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.statusTextView.setTag(null);
        this.nameTextView.setTag(null);
        this.rootCardView = (CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.addressTextView.setTag(null);
        this.priceTextView.setTag(null);
        this.sellerTextView.setTag(null);
        this.caseTextView.setTag(null);
        this.picts.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, since it is part of both masks 0x5 and 0x6 in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
    public final void setItem(InquiryHistoryFragment.BuyProjectItemVariable item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The cast throws ClassCastException unless the listener is a ClickDispatcher; null is
        // accepted and passed to safeClick on the next rebind.
        this.mListener = (ClickDispatcher) clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during this pass leaves its
            // bit set for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InquiryHistoryFragment.BuyProjectItemVariable item = this.mItem;
        ClickDispatcher listener = this.mListener;
        // Bits 0 and 2 mean the item changed or everything was invalidated.
        long itemDirty = dirtyFlags & 0x5L;
        String itemTypeName;
        String itemStatusText;
        String itemAccess;
        String itemName;
        SpannableStringBuilder itemPrice;
        boolean itemStatusVisible;
        String itemProjectName;
        String itemAddress;

        // With a null item every text becomes null and the status is hidden, which blanks the
        // card's texts; when only the listener changed, the getters are not called and the item
        // block below is skipped.
        if (itemDirty != 0 && item != null) {
            itemTypeName = item.getTypeName();
            itemStatusText = item.getDisplayDate();
            itemAccess = item.getAccess();
            itemName = item.getProjectName();
            itemPrice = item.getPrice();
            // The status view shows only when the display date is non-empty, so a date of "" hides
            // it while its text is still set to ""; getDisplayDate must not return null, since
            // isEmpty is called on it.
            itemStatusVisible = !item.getDisplayDate().isEmpty();
            // getProjectName is read twice, once for nameTextView and once for picts, so both show
            // the same name.
            itemProjectName = item.getProjectName();
            itemAddress = item.getAddress();
        } else {
            itemTypeName = null;
            itemStatusVisible = false;
            itemAddress = null;
            itemStatusText = null;
            itemAccess = null;
            itemName = null;
            itemPrice = null;
            itemProjectName = null;
        }
        // Bits 1 and 2 mean the listener changed or everything was invalidated; for example, after
        // setItem alone the flags are 0x1, 0x1 & 0x6 is zero and the card keeps its current click
        // handler.
        long listenerDirty = dirtyFlags & 0x6L;
        if (itemDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.statusTextView, itemStatusVisible);
            // The status text is set even when the view is hidden, so it is already in place when
            // a later item makes it visible.
            TextViewBindingAdapter.setText(this.statusTextView, itemStatusText);
            TextViewBindingAdapter.setText(this.nameTextView, itemName);
            TextViewBindingAdapter.setText(this.addressTextView, itemAddress);
            TextViewBindingAdapter.setText(this.priceTextView, itemPrice);
            // sellerTextView receives item.getAccess() and caseTextView receives item.getTypeName(). The
            // view names do not match the fields, so check both when remapping.
            TextViewBindingAdapter.setText(this.sellerTextView, itemAccess);
            TextViewBindingAdapter.setText(this.caseTextView, itemTypeName);
            // picts is given text through TextViewBindingAdapter, so PictView must be a TextView
            // subclass.
            TextViewBindingAdapter.setText(this.picts, itemProjectName);
        }
        if (listenerDirty != 0) {
            // The whole card takes the click, through the project adapter rather than
            // setOnClickListener.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootCardView, listener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
