/*
 * Binds the sub-action listener to the action text view using two dirty bits: 0x1 for the handler
 * and 0x2 for full invalidation. setClickListener stores the cast listener, raises 0x1 and
 * requests a rebind. executeBindings clears the bits under the lock and rebinds if either bit was
 * set. The buttons view is listed with index 3 but receives no binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

import app.detail.sub.PropertyDetailSubActionClickListener;

public class MsPropertyDetailSubActtionBindingImpl extends MsPropertyDetailSubActtionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonsView, 3);
    }

    public MsPropertyDetailSubActtionBindingImpl(DataBindingComponent bindingComponent, View root,
        MsButtonsView buttonsView, TextView actionTextView) {
        super(bindingComponent, root, buttonsView, actionTextView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // actionHandler
        PropertyDetailSubActionClickListener actionHandler = mActionHandler;

        // With flags 0x1 after setClickListener, or 0x2 after invalidateAll, the 0x3 test passes
        // and the current handler, possibly null, goes to safeClick.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.actionTextView, actionHandler);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): actionHandler
        flag 1 (0x2L): null
    flag mapping end*/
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
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so any pending 0x1 is lost, but 0x2 alone still
            // satisfies the 0x3 test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast throws ClassCastException unless the listener is a
        // PropertyDetailSubActionClickListener; null passes. Either way the failure comes before
        // the field or flags change.
        this.mActionHandler = (PropertyDetailSubActionClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(316);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
