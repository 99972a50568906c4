/*
 * Implements the calendar binding as a holder for the item container passed in by the caller;
 * executeBindings only clears the dirty bits because there is no data to bind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class KrPropertyDetailReservationCalendarViewBindingImpl extends KrPropertyDetailReservationCalendarViewBinding  {

    /**
     * Maps the item container's id to slot 1 so it can be found by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_container, 1);
    }

    /**
     * Starts at 0 and construction does not call invalidateAll, so no bind is pending until
     * invalidateAll sets 0x1.
     */
    public long mDirtyFlags;

    public KrPropertyDetailReservationCalendarViewBindingImpl(
            DataBindingComponent bindingComponent, View root, LinearLayout layout) {
        super(bindingComponent, root, layout);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
        synchronized(this) {
            // Only schedules a pass that clears the bit again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
