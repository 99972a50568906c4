/*
 * Binds the room-layout section with two dirty bits. setFragment raises 0x1 and invalidateAll sets
 * 0x2. executeBindings takes and clears the bits, then hands the title view and the listener to
 * the component's safeClick adapter. Only the title view is bound here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.RoomLayoutPremiumClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView;

public class MsPropertyDetailRoomLayoutRoomLayoutSectionBindingImpl extends MsPropertyDetailRoomLayoutRoomLayoutSectionBinding {

    /**
     * Pairs the head text and room-layouts view ids with indexes 2 and 3; the title view and
     * section layout are not listed.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_textView, 2);
        sViewsWithIds.put(R.id.roomlayoutsView, 3);
    }

    public MsPropertyDetailRoomLayoutRoomLayoutSectionBindingImpl(DataBindingComponent bindingComponent, View root,
        TextView headTextView, TextView titleTextView, LinearLayout sectionLayout, MsRoomLayoutsView roomLayoutsView) {
        super(bindingComponent, root, headTextView, titleTextView, sectionLayout, roomLayoutsView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting in one locked step means a setter that runs after this point
        // raises a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        RoomLayoutPremiumClickListener fragment = mFragment;
        // Mask 0x3 is the fragment bit plus the whole-layout bit. After setFragment alone the
        // flags are 0x1, and 0x1 & 0x3 is nonzero, so the current value, null included, is passed
        // on.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.titleTextView, fragment);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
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
            // Assigns rather than ORs, dropping any pending 0x1; 0x2 alone still passes the 0x3
            // test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setFragment(RoomLayoutPremiumClickListener Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
