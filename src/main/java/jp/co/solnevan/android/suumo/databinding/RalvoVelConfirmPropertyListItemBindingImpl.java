/*
 * Binding for the one-TextView list item. It takes the view ready-made, tags the root and binds no
 * data, so executeBindings only clears the single bit that invalidateAll sets.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class RalvoVelConfirmPropertyListItemBindingImpl extends RalvoVelConfirmPropertyListItemBinding  {

    public RalvoVelConfirmPropertyListItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView propertyNameTextView) {
        super(bindingComponent, root, propertyNameTextView);
        // No invalidateAll call follows, so mDirtyFlags stays 0 and hasPendingBindings is false
        // until a caller invalidates.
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
        // Clearing under the lock pairs with the locked write in invalidateAll, so a concurrent
        // invalidate is either seen before this pass or kept for the next one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
