/*
 * Fills the current-property row of the comparison view from an ItemVariable. Eight text views
 * receive the name, the price and sale period, the room layout, the area, the address, the access,
 * the occupancy date and the company name. setItem stores the item, sets bit 0 under the lock and
 * requests a rebind, and invalidateAll sets bit 1. executeBindings takes out the dirty bits, calls
 * every getter once when either bit is set, and writes all eight texts through the static
 * TextViewBindingAdapter.setText. The constructor makes no binding component check.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;

public class UiBuyMspropertydetailComparisonviewCurrentItemBindingImpl extends UiBuyMspropertydetailComparisonviewCurrentItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The four views found by id take slots 9 to 12; slots 1 to 8 hold the text views found by
        // tag, and slot 0 holds the root.
        sViewsWithIds.put(R.id.thumbnail_imageView, 9);
        sViewsWithIds.put(R.id.action_layout, 10);
        sViewsWithIds.put(R.id.action_textview, 11);
        sViewsWithIds.put(R.id.balloon_imageView, 12);
    }
    // bit 0: item changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView propertyNameTextView;
    @NonNull
    public final TextView priceAndSalePeriodTextView;
    @NonNull
    public final TextView roomLayoutTextView;
    @NonNull
    public final TextView occupiedAreaTextView;
    @NonNull
    public final TextView addressTextView;
    @NonNull
    public final TextView accessTextView;
    @NonNull
    public final TextView occupancyDateTextView;
    @NonNull
    public final TextView companyNameTextView;

    public UiBuyMspropertydetailComparisonviewCurrentItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Thirteen slots cover the root, the eight text views and the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private UiBuyMspropertydetailComparisonviewCurrentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The thumbnail comes from slot 9 but is the last argument, because the arguments follow
        // the parent constructor's order and not the slot order.
        super(bindingComponent, root
            , (FrameLayout) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Each text view found by tag has its tag cleared once it is stored in its field.
        this.propertyNameTextView = (TextView) bindings[1];
        this.propertyNameTextView.setTag(null);
        this.priceAndSalePeriodTextView = (TextView) bindings[2];
        this.priceAndSalePeriodTextView.setTag(null);
        this.roomLayoutTextView = (TextView) bindings[3];
        this.roomLayoutTextView.setTag(null);
        this.occupiedAreaTextView = (TextView) bindings[4];
        this.occupiedAreaTextView.setTag(null);
        this.addressTextView = (TextView) bindings[5];
        this.addressTextView.setTag(null);
        this.accessTextView = (TextView) bindings[6];
        this.accessTextView.setTag(null);
        this.occupancyDateTextView = (TextView) bindings[7];
        this.occupancyDateTextView.setTag(null);
        this.companyNameTextView = (TextView) bindings[8];
        this.companyNameTextView.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first executeBindings writes all eight texts even if setItem is never
        // called.
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(@Nullable MsPropertyDetailComparisonView.ItemVariable item) {
        // Null is allowed, and the next rebind then clears every text view.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Because the flags are read and zeroed in one locked step, a setItem that races with
            // this pass leaves a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start null, so a null item gives null text for every view.
        java.lang.String itemCompanyName = null;
        java.lang.String itemAccess = null;
        java.lang.String itemAddress = null;
        java.lang.String itemOccupiedArea = null;
        java.lang.String itemOccupancyDate = null;
        MsPropertyDetailComparisonView.ItemVariable item = this.item;
        java.lang.String itemPropertyName = null;
        java.lang.String itemRoomLayout = null;
        SpannableStringBuilder itemPriceAndSalePeriod1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With item null the getters are skipped. For example, setItem(null) gives
                // dirtyFlags 1, which passes the mask, and all eight views then receive null.
                if (item != null) {
                    itemCompanyName = item.getCompanyName();
                    itemAccess = item.getAccess();
                    itemAddress = item.getAddress();
                    itemOccupiedArea = item.getOccupiedArea();
                    itemOccupancyDate = item.getOccupancyDate();
                    itemPropertyName = item.getPropertyName();
                    // The price and sale period is a SpannableStringBuilder, so any spans it
                    // carries reach the view; the other values are plain strings.
                    itemPriceAndSalePeriod1 = item.getPriceAndSalePeriod();
                    itemRoomLayout = item.getRoomLayout();
                }
        }
        // Same mask as above: both the item-change bit and the full-invalidation bit rewrite every
        // view, not only the ones whose values changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.propertyNameTextView, itemPropertyName);
            TextViewBindingAdapter.setText(this.priceAndSalePeriodTextView, itemPriceAndSalePeriod1);
            TextViewBindingAdapter.setText(this.roomLayoutTextView, itemRoomLayout);
            TextViewBindingAdapter.setText(this.occupiedAreaTextView, itemOccupiedArea);
            TextViewBindingAdapter.setText(this.addressTextView, itemAddress);
            TextViewBindingAdapter.setText(this.accessTextView, itemAccess);
            TextViewBindingAdapter.setText(this.occupancyDateTextView, itemOccupancyDate);
            TextViewBindingAdapter.setText(this.companyNameTextView, itemCompanyName);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
