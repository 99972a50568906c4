/*
 * Concrete binding for the update-info item. setClickListener stores the listener, marks dirty bit
 * 0x1 and requests a rebind. executeBindings later takes and clears the dirty bits under the
 * object lock and, when bit 0x1 or 0x2 is set, passes itemLayout and the listener to the
 * component's safeClick adapter. invalidateAll sets only bit 0x2, which the same mask also
 * accepts, so a full refresh reapplies the current listener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public class MsUpdateInfoViewItemBindingImpl extends MsUpdateInfoViewItemBinding {

    /**
     * Static table, filled once at class load, pairing three layout view ids with the integers 1
     * to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_textView, 1);
        sViewsWithIds.put(R.id.item_textView, 2);
        sViewsWithIds.put(R.id.item_border, 3);
    }

    /**
     * Bit 0x1 means the click listener changed and bit 0x2 means a full invalidate; every read and
     * write is done while synchronized on this object.
     */
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clear out the previous frame's dirty flags
            this.dirtyFlags = 0;
        }
        ClickDispatchListener clickListener = mClickListener;

        // Mask 3 covers both bits. After setClickListener the flags are 1 and after invalidateAll
        // they are 2, and both give a nonzero AND, so safeClick runs; with flags 0 nothing is
        // rebound.
        if (((dirtyFlags & 3) != 0)) {
            // Click handling goes through the binding adapters of the binding component
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(itemLayout, clickListener);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast throws ClassCastException for any non-null listener that is not a
        // ClickDispatchListener; null passes and is later handed to safeClick.
        this.mClickListener = (ClickDispatchListener) ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public MsUpdateInfoViewItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView dateTextView, View itemBorder, TextView itemTextView, FrameLayout itemLayout) {
        super(bindingComponent, root, dateTextView, itemBorder, itemTextView, itemLayout);
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
