/*
 * Concrete binding for the photo grid layout with no bound variables. The views are received
 * ready-made; invalidateAll sets bit 1 and requests a pass, and executeBindings only clears that
 * bit, so hasPendingBindings is true exactly between the two.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.R;

public class MsPhotoGridViewBindingImpl extends MsPhotoGridViewBinding {
    public long mDirtyFlags;
    /**
     * Gives items_gridlayout slot 1, more_textView slot 2 and bottom_spaceView slot 3.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.items_gridlayout, 1);
        viewIdMap.put(R.id.more_textView, 2);
        viewIdMap.put(R.id.bottom_spaceView, 3);
    }

    /**
     * Only tags the root; without an invalidateAll call mDirtyFlags stays 0.
     */
    public MsPhotoGridViewBindingImpl(DataBindingComponent bindingComponent, View view, View view2, GridLayout gridLayout, TextView textView) {
        super(bindingComponent, view, view2, gridLayout, textView);
        setRootTag(view);
    }

    /**
     * Writes no view; clearing the flag under the lock ends the pending state.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 1 is the only value this class ever stores besides 0.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
