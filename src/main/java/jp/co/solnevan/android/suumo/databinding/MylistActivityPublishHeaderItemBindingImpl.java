/*
 * Concrete binding for the publish header row that wires one click listener onto the status text
 * view. The views arrive ready-made through the constructor instead of from a mapped layout.
 * setClickListener raises bit 0x2 and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and sets the listener when bit 0x2 or the full-rebind bit 0x4 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MylistActivityPublishHeaderItemBindingImpl extends MylistActivityPublishHeaderItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This starts at 0 and the constructor does not invalidate, so nothing is pending until
     * setClickListener or invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.end_Space_View, 2);
        sViewsWithIds.put(R.id.status_Textview, 3);
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(235);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 6L) != 0L) {
            // The listener, null included, is set directly on the view rather than through a
            // binding adapter.
            statusTextView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MylistActivityPublishHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root,
            View endSpaceView, TextView statusTextView) {
        super(bindingComponent, root, endSpaceView, statusTextView);
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
