/*
 * Shows the header's property name. The constructor maps a two-slot hierarchy with no id table,
 * keeps the text view at slot 1 and schedules a full pass. setHeader stores the variable and
 * raises bit 0x1, and invalidateAll raises bit 0x2. executeBindings consumes either bit and writes
 * getPropertyName, a Spanned, into the text view, so any styling spans reach the screen.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListVariables;

public class RentShopListHeaderBindingImpl extends RentShopListHeaderBinding  {

    public final TextView mboundView1;

    public RentShopListHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Slot 0 is the root LinearLayout and slot 1 the only bound view. Passing null for both
        // tables means there are no included layouts and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private RentShopListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setHeader(RentShopListVariables.HeaderVariable Header) {
        // The variable is stored before the bit is set so that the scheduled pass reads this
        // value. Null is accepted.
        this.header = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setHeader during the pass raises a
            // new bit rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentShopListVariables.HeaderVariable header = this.header;
        Spanned propertyName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null header leaves propertyName null, and that null is still passed to setText
                // below.
                if (header != null) {
                    propertyName = header.getPropertyName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, propertyName);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
