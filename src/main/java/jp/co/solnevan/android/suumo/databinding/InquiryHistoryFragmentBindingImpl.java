/*
 * Drives visibility on the inquiry history screen. setInspectionEnabled and setSearchEnabled each
 * store a flag, set bit 0x1 or 0x2 and request a rebind, and executeBindings passes each stored
 * flag to the binding component's setVisible. Bit 0x4 stands for everything and is set by the
 * constructor through invalidateAll.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;

public class InquiryHistoryFragmentBindingImpl extends InquiryHistoryFragmentBinding {

    /**
     * Layout ids with the bindings slot each would fill; the constructor here receives its views
     * directly.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.search_button, 4);
        sViewsWithIds.put(R.id.inspection_view, 5);
    }
    /**
     * Field initializers run after the super constructor, so this zero is then replaced by
     * invalidateAll in the constructor.
     */
    public long mDirtyFlags;

    public InquiryHistoryFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root, LinearLayout rootLayout,
            InspectionView inspectionView, Button closeButton, RecyclerView recyclerView, Button searchButton) {
        super(_bindingComponent, _root, rootLayout, inspectionView, closeButton, recyclerView, searchButton);
        setRootTag(_root);
        // Ensures the first pass applies both flags even if neither setter is called.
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
            // 0x4 overlaps both masks in executeBindings, so both visibility calls run next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setInspectionEnabled(Boolean InspectionEnabled) {
        this.mInspectionEnabled = InspectionEnabled;
        synchronized(this) {
            // Bit 0x1 is checked only by the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void setSearchEnabled(Boolean SearchEnabled) {
        this.mSearchEnabled = SearchEnabled;
        synchronized(this) {
            // Bit 0x2 is checked only by the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter called after this point marks a new pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean InspectionEnabled = mInspectionEnabled;
        java.lang.Boolean SearchEnabled = mSearchEnabled;

        // Example: setInspectionEnabled alone leaves 0x1; 0x1 & 0x5 is 1, so this runs, while 0x1
        // & 0x6 is 0 and the next block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.rootLayout, InspectionEnabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.closeButton, SearchEnabled);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
