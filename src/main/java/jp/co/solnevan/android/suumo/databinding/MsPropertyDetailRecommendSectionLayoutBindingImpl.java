/*
 * Concrete recommend-section-layout binding that forwards its three views to the parent and tags
 * the root. Without variables, the dirty flag is the only state. invalidateAll sets it to 0x1 and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without updating
 * views. A new instance starts with the flag at 0.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView;

public class MsPropertyDetailRecommendSectionLayoutBindingImpl extends MsPropertyDetailRecommendSectionLayoutBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the top margin and recommend view ids to slots 1 and 2; the outer layout has no
        // entry, and the constructor takes all views directly.
        sViewsWithIds.put(R.id.topMargin, 1);
        sViewsWithIds.put(R.id.recommendView, 2);
    }

    public MsPropertyDetailRecommendSectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout recommendLayout, MsPropertyDetailRecommendView recommendView, View topMarginView) {
        super(bindingComponent, root, recommendLayout, recommendView, topMarginView);
        // Registers this binding on the root view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only flag bit, so assignment is used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that invalidateAll and executeBindings also take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Reset is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, so no rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * Every id is unhandled.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
