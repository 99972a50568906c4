/*
 * Binds two listeners to the map section using three dirty bits: 0x1 for the map fragment, 0x2 for
 * the click listener and 0x4 for the whole layout. Each setter raises its bit, reports a property
 * change and requests a rebind. executeBindings consumes the bits and rebinds only the views whose
 * listener changed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.RoomLayoutClickListener;

public class MsPropertyDetailRoomLayoutRoomMapSectionBindingImpl extends MsPropertyDetailRoomLayoutRoomMapSectionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the border view gets an index, 3; the map frame and title are not listed.
        sViewsWithIds.put(R.id.border_view, 3);
    }

    public MsPropertyDetailRoomLayoutRoomMapSectionBindingImpl(DataBindingComponent bindingComponent, View root,
        View borderView, FrameLayout mapLayout, TextView mapTitleView) {
        super(bindingComponent, root, borderView, mapLayout, mapTitleView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mapFragment
        RoomLayoutClickListener mapFragment = mMapFragment;
        // mapClickListener
        RoomLayoutClickListener mapClickListener = mMapClickListener;
        // Mask 0x6 is the click-listener bit plus the whole-layout bit, so the map frame is
        // rebound after setClickListener or invalidateAll. With flags 0x1 from setMapFragment
        // alone, 0x1 & 0x6 is zero and the frame is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mapLayout, mapClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 pairs the map-fragment bit with the whole-layout bit, so the title view
            // receives mapFragment, never mapClickListener.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mapTitleView, mapFragment);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): mapFragment
        flag 1 (0x2L): mapClickListener
        flag 2 (0x4L): null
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast throws ClassCastException for any listener that is not a
        // RoomLayoutClickListener, before the field or flags change; null passes the cast.
        this.mMapClickListener = (RoomLayoutClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(247);
        super.requestRebind();
    }
    @Override
    public final void setMapFragment(RoomLayoutClickListener MapFragment) {
        this.mMapFragment = MapFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(268);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
