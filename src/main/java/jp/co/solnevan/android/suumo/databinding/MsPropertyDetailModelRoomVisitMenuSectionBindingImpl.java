/*
 * Concrete visit-menu binding with no bound values. Its state is one dirty bit: invalidateAll sets
 * it and requests a rebind, and executeBindings clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsEventsView;

public class MsPropertyDetailModelRoomVisitMenuSectionBindingImpl extends MsPropertyDetailModelRoomVisitMenuSectionBinding  {

    /**
     * Static map of the border and events view ids to the indexes 1 and 2, filled once at class
     * load.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.border_view, 1);
        sViewsWithIds.put(R.id.eventsView, 2);
    }

    public long mDirtyFlags;

    public MsPropertyDetailModelRoomVisitMenuSectionBindingImpl(DataBindingComponent bindingComponent, View root, View borderView, MsEventsView eventsView) {
        super(bindingComponent, root, borderView, eventsView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        // 0x1 is the only flag in this layout, so assignment is enough.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False in every case, since no observable field is registered.
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flag ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
