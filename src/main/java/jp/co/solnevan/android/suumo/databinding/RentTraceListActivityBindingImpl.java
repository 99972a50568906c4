/*
 * Implements the trace-list screen binding, whose only bound expression is the enabled state of
 * conditionChangeButtonTextView. setEnabled stores the value and sets bit 0, invalidateAll sets
 * bit 1, and executeBindings clears both under this object's lock before applying a non-null
 * value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class RentTraceListActivityBindingImpl extends RentTraceListActivityBinding {

    /**
     * Maps the twelve view ids to slots 2 to 13, for example R.id.toolbar to 2 and
     * R.id.inquiry_button to 13.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.info_button_layout, 3);
        sViewsWithIds.put(R.id.menu_layout, 4);
        sViewsWithIds.put(R.id.sort_button_layout, 5);
        sViewsWithIds.put(R.id.sort_button_textView, 6);
        sViewsWithIds.put(R.id.condition_change_button_layout, 7);
        sViewsWithIds.put(R.id.condition_change_button_textView, 8);
        sViewsWithIds.put(R.id.show_map_button_layout, 9);
        sViewsWithIds.put(R.id.show_map_button_textView, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.footer_layout, 12);
        sViewsWithIds.put(R.id.inquiry_button, 13);
    }

    public RentTraceListActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout infoButtonLayout, LinearLayout menuLayout, FrameLayout sortButtonLayout,
            FrameLayout conditionChangeButtonLayout, TextView conditionChangeButtonTextView,
            RecyclerView recyclerView, FrameLayout showMapButtonLayout, TextView showMapButtonTextView,
            FrameLayout footerLayout, TextView inquiryButton, Toolbar toolbar) {
        super(bindingComponent, root, infoButtonLayout, menuLayout, sortButtonLayout, conditionChangeButtonLayout,
                conditionChangeButtonTextView, recyclerView, showMapButtonLayout, showMapButtonTextView,
                footerLayout, inquiryButton, toolbar);
        // invalidateAll is not called here, so mDirtyFlags starts at 0 and nothing is pending
        // until setEnabled or invalidateAll runs.
        setRootTag(root);
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        mEnabled = enabled;
        // The value is stored before the bit is set under the lock, so a pass that sees the bit
        // also sees the new value.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(348);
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
    public final void invalidateAll() {
        synchronized (this) {
            // 2 overwrites any pending enabled bit, but the next pass still applies mEnabled
            // because its mask covers both bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter racing with this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = mEnabled;

        // 3 is the enabled bit or the full-rebind bit. A null Boolean leaves the view as it is.
        if ((dirtyFlags & 3L) != 0) {
            if (enabled != null) {
                // The Boolean auto-unboxes here; the null check above keeps that from throwing.
                this.conditionChangeButtonTextView.setEnabled(enabled);
            }
        }
    }
    /**
     * No observables exist, so this returns false and never asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0: enabled, bit 1: full rebind requested
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
