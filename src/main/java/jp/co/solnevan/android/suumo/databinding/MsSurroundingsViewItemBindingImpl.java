/*
 * Binds an item layout made of two text views, with no variables or listeners to bind. The
 * constructor receives views that were already looked up and only tags the root. A rebind does
 * nothing except clear the dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsSurroundingsViewItemBindingImpl extends MsSurroundingsViewItemBinding  {

    /**
     * Maps the name and walk-time text view ids to binding slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_textView, 1);
        sViewsWithIds.put(R.id.walk_time_textView, 2);
    }
    /**
     * Starts at 0 and the constructor never calls invalidateAll, so hasPendingBindings stays false
     * until invalidateAll runs.
     */
    public long mDirtyFlags;

    public MsSurroundingsViewItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView nameTextView, TextView walkTimeTextView) {
        super(bindingComponent, root, nameTextView, walkTimeTextView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 only marks that a rebind is pending.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag under the lock is the
            // whole rebind.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
