/*
 * Concrete guide-map binding that attaches the stored listener to the map container.
 * setClickListener casts and stores the listener, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock. If either
 * bit was set, it passes the container and the listener to the component's safeClick adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.ModelRoomClickListener;

public class MsPropertyDetailModelRoomGuideMapSectionBindingImpl extends MsPropertyDetailModelRoomGuideMapSectionBinding  {

    /**
     * Maps the image and text view ids to the indexes 2 and 3; the table is filled once at class
     * load.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }

    /**
     * Bit 0x1 marks a new listener and 0x2 a full rebind; the field is accessed under the instance
     * lock.
     */
    public long mDirtyFlags;

    public MsPropertyDetailModelRoomGuideMapSectionBindingImpl(View root, FrameLayout mapContainer, TextView mapTitle, DataBindingComponent bindingComponent, AspectImageView mapImage) {
        super(root, mapContainer, mapTitle, bindingComponent, mapImage);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwriting a pending 0x1 is harmless, because the 0x3 mask in executeBindings
                // also matches 0x2.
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast throws ClassCastException for a listener that is not a ModelRoomClickListener;
        // null passes the cast and is bound as null.
        this.mClickListener = (ModelRoomClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that id 247 changed before the rebind is scheduled.
        notifyPropertyChanged(247);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a later setClickListener sets a new bit and
        // gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModelRoomClickListener clickListener = mClickListener;

        // 0x1: listener changed, 0x2: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the container
            // is wired to whatever listener is stored, which may be null.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mapContainer, clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
