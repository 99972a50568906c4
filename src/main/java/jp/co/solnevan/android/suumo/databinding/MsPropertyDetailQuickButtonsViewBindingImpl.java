/*
 * Concrete quick-buttons binding that forwards the balloon image view to the parent and tags the
 * root. Its only state is a dirty flag that invalidateAll sets to 0x1 and executeBindings resets
 * to 0 with no view changes. The flag starts at 0.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyDetailQuickButtonsViewBindingImpl extends MsPropertyDetailQuickButtonsViewBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Two ids mapped to slots 1 and 2, in the form mapBindings takes; not read by this
        // constructor.
        sViewsWithIds.put(R.id.ui_buy_msbuttonsview_textview, 1);
        sViewsWithIds.put(R.id.balloon_imageView, 2);
    }

    public MsPropertyDetailQuickButtonsViewBindingImpl(DataBindingComponent bindingComponent, View root,
            ImageView balloonImageView) {
        super(bindingComponent, root, balloonImageView);
        // Makes the binding reachable from its root view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // One-bit flag, set by assignment.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * Rejects every id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
