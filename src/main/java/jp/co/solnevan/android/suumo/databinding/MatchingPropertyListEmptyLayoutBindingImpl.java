/*
 * Binds the empty-state layout. Its only views are the root ConstraintLayout and a Button, taken
 * from a two-slot array without an id map. setShowing and setClickListener each store a value, set
 * one dirty bit and request a rebind. executeBindings then passes the visibility to the root and
 * the listener to the button, both through the binding component's adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListClickListener;

public class MatchingPropertyListEmptyLayoutBindingImpl extends MatchingPropertyListEmptyLayoutBinding  {

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.Button mboundView1;
    public long mDirtyFlags = -1L;

    public MatchingPropertyListEmptyLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // With no id map, the two slots hold the root at index 0 and the button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private MatchingPropertyListEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Fails early if no binding component can provide the adapter used for setVisible and
        // safeClick.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so the root and the button are both
                // rebound.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (28 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (57 == variableId) {
            // The cast accepts null, so mShowing may be null when it reaches setVisible.
            setShowing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast throws ClassCastException unless the listener is a
        // MatchingPropertyListClickListener; null passes.
        this.mClickListener = (MatchingPropertyListClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public final void setShowing(java.lang.Boolean Showing) {
        this.mShowing = Showing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock lets a concurrent setter set its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showing = mShowing;
        MatchingPropertyListClickListener clickListener = mClickListener;

        // Example: after only setShowing the flags are 0x1. Then 0x1 & 0x5 is non-zero and 0x1 &
        // 0x6 is zero, so visibility is updated and the button's listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView0, showing);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, clickListener);
        }
    }

    /* flag mapping
        flag 0 (0x1L): showing
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
