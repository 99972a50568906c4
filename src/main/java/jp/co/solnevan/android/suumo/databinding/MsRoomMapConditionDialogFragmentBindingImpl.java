/*
 * Attaches a listener to the close icon of a room-map condition dialog, using the safeClick method
 * of the binding component's adapter. The layout holds six room-layout checkboxes, eight
 * occupied-area checkboxes, a spinner and a buttons view. The public constructor maps the existing
 * view tree into an 18-slot array, passes the slots to the superclass and invalidates everything,
 * so the first executeBindings attaches the listener. setCancelClickListener stores the listener,
 * sets bit 0x1 and requests a rebind. executeBindings reapplies the listener when bit 0x1 or the
 * full-invalidate bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.RoomMapConditionClickListener;

public class MsRoomMapConditionDialogFragmentBindingImpl extends MsRoomMapConditionDialogFragmentBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * The close icon in slot 1. It has no id entry and is kept here so executeBindings can attach
     * the listener to it.
     */
    public final ImageView cancel;
    public long dirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.room_layout_1_checkbox, 2);
        sViewsWithIds.put(R.id.room_layout_2_checkbox, 3);
        sViewsWithIds.put(R.id.room_layout_3_checkbox, 4);
        sViewsWithIds.put(R.id.room_layout_4_checkbox, 5);
        sViewsWithIds.put(R.id.room_layout_5_checkbox, 6);
        sViewsWithIds.put(R.id.room_layout_6_checkbox, 7);
        sViewsWithIds.put(R.id.occupied_area_1_checkbox, 8);
        sViewsWithIds.put(R.id.occupied_area_2_checkbox, 9);
        sViewsWithIds.put(R.id.occupied_area_3_checkbox, 10);
        sViewsWithIds.put(R.id.occupied_area_4_checkbox, 11);
        sViewsWithIds.put(R.id.occupied_area_5_checkbox, 12);
        sViewsWithIds.put(R.id.occupied_area_6_checkbox, 13);
        sViewsWithIds.put(R.id.occupied_area_7_checkbox, 14);
        sViewsWithIds.put(R.id.occupied_area_8_checkbox, 15);
        sViewsWithIds.put(R.id.spinner, 16);
        sViewsWithIds.put(R.id.buttonsView, 17);
    }

    public MsRoomMapConditionDialogFragmentBindingImpl(View view, DataBindingComponent bindingComponent) {
        // 18 is the slot count: the root in 0, the icon in 1 and the 16 views with ids in 2 to 17.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, null, sViewsWithIds));
    }

    private MsRoomMapConditionDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Slots follow the superclass parameter order, not slot order: the buttons view first,
        // then occupied-area boxes 8 to 15, then room-layout boxes 2 to 7, then the spinner.
        super(bindingComponent, view,
                (ButtonsView) bindings[17],
                (CheckBox) bindings[8],
                (CheckBox) bindings[9],
                (CheckBox) bindings[10],
                (CheckBox) bindings[11],
                (CheckBox) bindings[12],
                (CheckBox) bindings[13],
                (CheckBox) bindings[14],
                (CheckBox) bindings[15],
                (CheckBox) bindings[2],
                (CheckBox) bindings[3],
                (CheckBox) bindings[4],
                (CheckBox) bindings[5],
                (CheckBox) bindings[6],
                (CheckBox) bindings[7],
                (Spinner) bindings[16]);
        // Starts with every bit set until invalidateAll narrows the flags to 0x2.
        this.dirtyFlags = -1L;
        // Throws during construction when no binding component is supplied, rather than failing
        // later in executeBindings, which calls its adapter.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        cancel = (ImageView) bindings[1];
        this.cancel.setTag(null);
        // Tags the root so the runtime can find this binding from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setCancelClickListener(View.OnClickListener listener) {
        // The cast throws ClassCastException for a listener that is not a
        // RoomMapConditionClickListener, before any flag is set.
        mCancelClickListener = (RoomMapConditionClickListener) listener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(228);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are snapshotted and reset under the lock, so a setter call during this
            // pass leaves its bit for the next pass.
            this.dirtyFlags = 0L;
        }
        RoomMapConditionClickListener listener = mCancelClickListener;
        // 0x3 covers the listener bit 0x1 and the invalidate bit 0x2. A null listener is passed on
        // as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cancel, listener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough to make executeBindings reapply the listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No fields are observed, so every change notice returns false.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
