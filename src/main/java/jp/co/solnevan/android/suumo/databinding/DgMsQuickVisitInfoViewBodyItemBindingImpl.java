/*
 * Binds a click listener onto the FrameLayout of one quick-visit body cell. setClickListener
 * stores any OnClickListener, sets bit 0x1, notifies observers and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits under the lock, then
 * passes the listener to the adapter's safeClick when either bit was set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class DgMsQuickVisitInfoViewBodyItemBindingImpl extends DgMsQuickVisitInfoViewBodyItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pairs the date text and status image ids with indexes 1 and 2.
        sViewsWithIds.put(R.id.date_textView, 1);
        sViewsWithIds.put(R.id.status_imageView, 2);
    }
    // bit 0x1: click listener changed, bit 0x2: full rebind requested
    public long mDirtyFlags;

    public DgMsQuickVisitInfoViewBodyItemBindingImpl(View root, FrameLayout frameLayout, ImageView statusImageView,
            TextView dateTextView, DataBindingComponent bindingComponent) {
        super(root, frameLayout, statusImageView, dateTextView, bindingComponent);
        // invalidateAll is not called here, so the frame gets its listener only after
        // setClickListener or invalidateAll.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2. That is enough, because executeBindings
                // checks both bits with one mask.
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
        // No cast is applied here, so any OnClickListener, including null, is accepted and stored
        // before the flag is set.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(321);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked block, so a concurrent setClickListener
            // either falls into this pass or sets a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: flags 0x1 from setClickListener give 0x1 & 0x3 = 0x1, which is nonzero, so
            // the frame receives the current listener. Flags 0 skip the call.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.frameLayout, clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
