/*
 * Footer binding that receives its single view directly rather than mapping a view tree, and binds
 * no variables. mDirtyFlags starts at 0, so nothing is pending until invalidateAll sets 0x1.
 * executeBindings only clears the flags and touches no view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListReadMoreView;

public class MatchingPropertyListItemFooterBindingImpl extends MatchingPropertyListItemFooterBinding  {

    public long mDirtyFlags;

    public MatchingPropertyListItemFooterBindingImpl(DataBindingComponent bindingComponent, View root,
            MatchingPropertyListReadMoreView readMoreView) {
        super(bindingComponent, root, readMoreView);
        // invalidateAll is not called here, so hasPendingBindings returns false right after
        // construction.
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
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables to store; every id returns true and nothing changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no bound variables there is nothing to apply, so the pass only resets the
            // pending state.
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
