/*
 * Binds one click listener to the quick visit text view through the binding adapter. setListener
 * stores it, sets bit 0x1 and requests a rebind, and invalidateAll sets the all bit 0x2;
 * executeBindings clears both and forwards the listener when either was set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.R;

import shopmap.ShopMapClickListener;

public class MsPremiumSheetQuickVisitInfoViewBindingImpl extends MsPremiumSheetQuickVisitInfoViewBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the grid has an id entry; the text view reaches the constructor directly.
        sViewsWithIds.put(R.id.items_layout, 2);
    }

    public MsPremiumSheetQuickVisitInfoViewBindingImpl(DataBindingComponent bindingComponent, View root,
            GridLayout itemsLayout, TextView quickVisitInfoTextView) {
        super(bindingComponent, root, itemsLayout, quickVisitInfoTextView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Both bits fall inside mask 0x3, so this alone makes the next pass rebind the
                // listener.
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
    public final void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The number is the property id that callbacks receive, and they are notified before the
        // rebind is requested.
        notifyPropertyChanged(269);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener
        View.OnClickListener listener = mListener;

        // Requires mBindingComponent to be non-null, since the adapter is fetched from it on each
        // pass that reaches this line.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.quickVisitInfoTextView, listener);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
