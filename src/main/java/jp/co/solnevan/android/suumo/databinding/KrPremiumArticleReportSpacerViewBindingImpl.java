/*
 * Supplies the binding lifecycle for the spacer layout, which has no variables. executeBindings
 * only clears the dirty bits, so a binding pass changes nothing on screen.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class KrPremiumArticleReportSpacerViewBindingImpl extends KrPremiumArticleReportSpacerViewBinding  {

    /**
     * Maps the spacer_view id to binding slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spacer_view, 1);
    }

    public KrPremiumArticleReportSpacerViewBindingImpl(DataBindingComponent bindingComponent, View root, View spacerView) {
        super(bindingComponent, root, spacerView);
        // The constructor does not call invalidateAll, so the flags start at 0 and
        // hasPendingBindings stays false until invalidateAll is called.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            // There is nothing to read or set, so clearing the bits under the lock is the whole
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 = full rebind requested
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
