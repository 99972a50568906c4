/*
 * Applies the cancel and confirm listeners to their buttons through the binding component's
 * adapter. Each setter stores its listener, sets its own bit and requests a rebind.
 * executeBindings then rebinds only the buttons whose own bit, or the full-invalidation bit 0x4,
 * is set. The constructor does not invalidate, so nothing is bound until a setter or invalidateAll
 * runs.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public class RalvoVelInputCancelPopupDialogFragmentBindingImpl extends RalvoVelInputCancelPopupDialogFragmentBinding {

    public RalvoVelInputCancelPopupDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Button cancelButton, Button confirmButton) {
        super(bindingComponent, root, cancelButton, confirmButton);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setCancelHandler(View.OnClickListener CancelHandler) {
        this.mCancelHandler = CancelHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(234);
        super.requestRebind();
    }
    @Override
    public final void setConfirmListener(View.OnClickListener ConfirmListener) {
        this.mConfirmListener = ConfirmListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(242);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener confirmListener = mConfirmListener;
        View.OnClickListener cancelHandler = mCancelHandler;
        // 0x6 is the cancel bit 0x2 plus 0x4. Trace: after setCancelHandler alone the flags are
        // 0x2. 0x2 & 0x6 is 2, so the cancel button is bound, while 0x2 & 0x5 is 0, so the confirm
        // button is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            // mBindingComponent is used without a null check, so a component must be supplied
            // whenever a setter or invalidateAll has set a bit.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cancelButton, cancelHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.confirmButton, confirmListener);
        }
    }
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): confirmListener
        flag 1 (0x2L): cancelHandler
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
