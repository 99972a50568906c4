/*
 * Attaches one click listener to the my-list section's TextView. setClickListener stores the
 * listener, sets bit 0x1 and requests a rebind, invalidateAll sets bit 0x2, and executeBindings
 * takes and clears the flags and reattaches the listener when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsPersonalizeMylistViewBindingImpl extends MsPersonalizeMylistViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * The caller supplies views it has already located; the flags start at zero, so nothing is
     * pending until a setter or invalidateAll runs.
     */
    public MsPersonalizeMylistViewBindingImpl(View root, TextView textView, DataBindingComponent bindingComponent,
            RecyclerView recyclerView) {
        super(root, textView, bindingComponent, recyclerView);
        setRootTag(root);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Throws ClassCastException unless the argument is a ViewClickListener or null.
        this.mClickListener = (ViewClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(307);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set by a concurrent setter are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener clickListener = mClickListener;

        // Mask 0x3 covers both bits: setClickListener alone gives 0x1 & 0x3 = 1 and invalidateAll
        // gives 0x2 & 0x3 = 2. A null listener removes any earlier one from the view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
