/*
 * Concrete recommend-section binding that passes the container view to the parent and tags the
 * root. There is no id table and no variable, so invalidateAll only sets flag 0x1 and requests a
 * rebind, and executeBindings resets the flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class MsPropertyDetailRecommendSectionBindingImpl extends MsPropertyDetailRecommendSectionBinding  {

    public MsPropertyDetailRecommendSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout container) {
        super(bindingComponent, root, container);
        // Links the root to this binding; the flag starts at 0.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Single bit, assigned outright.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No views to update, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * No variable is accepted.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
