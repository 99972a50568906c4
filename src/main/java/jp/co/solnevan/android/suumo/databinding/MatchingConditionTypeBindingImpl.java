/*
 * Binds the condition-type screen's dialog listener to its button. setDialogListener stores the
 * listener, sets bit 0x1 and schedules a rebind, and invalidateAll sets 0x2. executeBindings
 * assigns the listener to the button when either bit is set. The toolbar and the button container
 * carry no bound values.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public class MatchingConditionTypeBindingImpl extends MatchingConditionTypeBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the toolbar and button container ids to slots 2 and 3.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.buttonsView, 3);
    }

    public MatchingConditionTypeBindingImpl(DataBindingComponent bindingComponent, View root, Button button,
            NonMultipleLinearLayout buttonsView, Toolbar toolbar) {
        super(bindingComponent, root, button, buttonsView, toolbar);
        // mDirtyFlags starts at 0 and invalidateAll is not called here, so the button gets no
        // listener until a setter or invalidateAll runs.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setDialogListener(View.OnClickListener dialogListener) {
        // Only null or an InquiryConfirmClickListener passes this cast; any other listener throws
        // ClassCastException before the field changes.
        this.mDialogListener = (InquiryConfirmClickListener) dialogListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(238);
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
        InquiryConfirmClickListener dialogListener = mDialogListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener clears the button's click handler.
            this.button.setOnClickListener(dialogListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
