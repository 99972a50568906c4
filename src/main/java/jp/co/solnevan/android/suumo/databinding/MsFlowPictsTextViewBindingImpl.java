/*
 * Wraps a single given TextView with a bind pass that has no work: invalidateAll sets bit 1 and
 * requests a rebind, and executeBindings only clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class MsFlowPictsTextViewBindingImpl extends MsFlowPictsTextViewBinding {

    /**
     * Starts at 0 and the constructor does not invalidate, so no bind is pending until
     * invalidateAll.
     */
    public long mDirtyFlags;

    public MsFlowPictsTextViewBindingImpl(DataBindingComponent _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, textView);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(_root);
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
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
