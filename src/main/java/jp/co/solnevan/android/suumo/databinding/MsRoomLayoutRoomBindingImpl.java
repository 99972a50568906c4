/*
 * Concrete binding for the room row that keeps only a one-bit pending flag, since none of its
 * views carries a bound expression. invalidateAll sets the bit and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.ui.view.MsRoomsView;

public class MsRoomLayoutRoomBindingImpl extends MsRoomLayoutRoomBinding {
    /**
     * Slot 0 is left for the root, and the sale-period text and rooms view take slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(jp.co.solnevan.android.suumo.R.id.room_sale_period_textView, 1);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.room_roomsView, 2);
    }

    public MsRoomLayoutRoomBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout roomsLayout, MsRoomsView roomsView, TextView salePeriodTextView) {
        super(bindingComponent, root, roomsLayout, roomsView, salePeriodTextView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists, so assigning it marks the whole binding dirty.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No fields are observed, so a notification from any object is never acted on.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
