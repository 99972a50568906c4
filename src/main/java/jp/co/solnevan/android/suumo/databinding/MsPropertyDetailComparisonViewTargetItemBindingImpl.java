/*
 * Shows one comparison target item and wires its two click targets. A dirty mask tracks what
 * changed: 0x1 for the item, 0x2 for the action listener, 0x4 for the detail listener and 0x8 for
 * a full invalidation. Each setter sets its bit and requests a rebind. executeBindings takes the
 * mask and updates only the views whose inputs changed: the eight text views from the item, the
 * card view from the action listener and the frame root from the detail listener. The constructor
 * maps the views, clears their tags and calls invalidateAll, so the first pass updates everything.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.ComparisonItemClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;

public class MsPropertyDetailComparisonViewTargetItemBindingImpl extends MsPropertyDetailComparisonViewTargetItemBinding {
    /**
     * Slots 11 and 12 lie past the tagged views at indexes 0 to 10 that mapBindings also finds.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any rebind runs.
     */
    public long dirtyFlags = -1L;
    /**
     * Receives the action listener; the eight text views below are filled from the item.
     */
    public final CardView cardView;
    public final TextView textViewTwo;
    public final TextView textViewThree;
    public final TextView textViewFour;
    public final TextView textViewFive;
    public final TextView textViewSix;
    public final TextView textViewSeven;
    public final TextView textViewEight;
    public final TextView textViewNine;

    static {
        // view: thumbnailView
        viewIds.put(R.id.thumbnail_imageView, 11);
        viewIds.put(R.id.action_textview, 12);
    }

    public MsPropertyDetailComparisonViewTargetItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Thirteen slots cover indexes 0 to 12; the views are collected into the array, then
        // passed on to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }
    private MsPropertyDetailComparisonViewTargetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 10 holds the frame root and index 0 the content layout, so the two must not be
        // swapped.
        super(bindingComponent, root, (FrameLayout) bindings[10], (LinearLayout) bindings[0], (ImageView) bindings[11]);
        // Checked here because executeBindings calls
        // mBindingComponent.getSuumoBindingAdapterImpl() for both click bindings.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // The tags served only to locate views during mapBindings and are cleared so they cannot
        // be taken for binding tags again.
        this.rootView.setTag((Object) null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag((Object) null);
        this.textViewTwo = (TextView) bindings[2];
        this.textViewTwo.setTag((Object) null);
        this.textViewThree = (TextView) bindings[3];
        this.textViewThree.setTag((Object) null);
        this.textViewFour = (TextView) bindings[4];
        this.textViewFour.setTag((Object) null);
        this.textViewFive = (TextView) bindings[5];
        this.textViewFive.setTag((Object) null);
        this.textViewSix = (TextView) bindings[6];
        this.textViewSix.setTag((Object) null);
        this.textViewSeven = (TextView) bindings[7];
        this.textViewSeven.setTag((Object) null);
        this.textViewEight = (TextView) bindings[8];
        this.textViewEight.setTag((Object) null);
        this.textViewNine = (TextView) bindings[9];
        this.textViewNine.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        setRootTag(root);
        // Gives the first pass the 0x8 bit, which matches all three masks in executeBindings, so
        // texts and both listeners are applied.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock lets setters called during the pass queue a fresh
        // rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsPropertyDetailComparisonView.ItemVariable itemItemVariable = mItemVariable;
        ComparisonItemClickListener actionListener = mActionListener;
        ComparisonItemClickListener detailListener = mDetailListener;

        // All texts start as null, so a null item leaves every text view set to null.
        String itemCompanyName = null;
        String itemAccess = null;
        SpannableStringBuilder itemPriceAndSalePeriod = null;
        String itemAddress = null;
        String itemOccupiedArea = null;
        String itemOccupancyDate = null;
        String itemPropertyName = null;
        String itemRoomLayout = null;
        // 0x9 is the item bit or the invalidate bit. A new item gives 0x1 & 0x9 = 0x1, so the
        // getters are read; a listener change alone gives 0x2 & 0x9 = 0, so the texts are left
        // alone.
        if ((dirtyFlags & 0x9L) != 0) {

            // The getters run only for a non-null item; otherwise the null defaults reach the
            // views.
            if (itemItemVariable != null) {
                // read item.companyName
                itemCompanyName = itemItemVariable.getCompanyName();
                // read item.access
                itemAccess = itemItemVariable.getAccess();
                // read item.priceAndSalePeriod
                itemPriceAndSalePeriod = itemItemVariable.getPriceAndSalePeriod();
                // read item.address
                itemAddress = itemItemVariable.getAddress();
                // read item.occupiedArea
                itemOccupiedArea = itemItemVariable.getOccupiedArea();
                // read item.occupancyDate
                itemOccupancyDate = itemItemVariable.getOccupancyDate();
                // read item.propertyName
                itemPropertyName = itemItemVariable.getPropertyName();
                // read item.roomLayout
                itemRoomLayout = itemItemVariable.getRoomLayout();
            }
        }



        // 0xc is the detail bit or the invalidate bit; only the frame root gets the detail
        // listener.
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootView, detailListener);
        }
        // 0xa is the action bit or the invalidate bit. After setActionClickListener alone the mask
        // is 0x2, and 0x2 & 0xa = 0x2, so only the card view is rewired.
        if ((dirtyFlags & 0xaL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardView, actionListener);
        }
        // The same 0x9 test as the reads above, so the views are written only when the values were
        // just computed.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTwo, itemPropertyName);
            TextViewBindingAdapter.setText(this.textViewThree, itemPriceAndSalePeriod);
            TextViewBindingAdapter.setText(this.textViewFour, itemRoomLayout);
            TextViewBindingAdapter.setText(this.textViewFive, itemOccupiedArea);
            TextViewBindingAdapter.setText(this.textViewSix, itemAddress);
            TextViewBindingAdapter.setText(this.textViewSeven, itemAccess);
            TextViewBindingAdapter.setText(this.textViewEight, itemOccupancyDate);
            TextViewBindingAdapter.setText(this.textViewNine, itemCompanyName);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits, since 0x8 alone already covers every branch of
            // executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; there are no nested bindings to consult.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing outside the setters makes this binding
        // dirty.
        return false;
    }

    @Override
    public final void setItemVariable(MsPropertyDetailComparisonView.ItemVariable itemVariable) {
        // The field is written before the bit is set, so the next pass reads this item.
        this.mItemVariable = itemVariable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
    @Override
    public final void setDetailClickListener(View.OnClickListener listener) {
        // The cast fails for any listener that is not a ComparisonItemClickListener.
        this.mDetailListener = (ComparisonItemClickListener) listener;
        synchronized (this) {
            // Bit 0x4 is the only one tested with 0xc, so this change rewires the frame root
            // alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }
    @Override
    public final void setActionClickListener(View.OnClickListener listener) {
        // Same cast rule as the detail setter; the value is applied to the card view.
        this.mActionListener = (ComparisonItemClickListener) listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(271);
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
