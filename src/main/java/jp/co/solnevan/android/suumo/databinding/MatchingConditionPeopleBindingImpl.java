/*
 * Binds one click listener to okButton using two dirty bits: setClickListener stores the listener,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes a
 * copy of the bits and clears them under the lock, then reattaches the listener when either bit is
 * set.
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

public class MatchingConditionPeopleBindingImpl extends MatchingConditionPeopleBinding {

    /**
     * Maps view ids to slot numbers; the toolbar gets slot 2 and buttonsView gets slot 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.buttonsView, 3);
    }

    /**
     * Bit 0x1 means the click listener changed and bit 0x2 means everything must be rebound. It
     * starts at 0 because the constructor requests no initial bind.
     */
    public long mDirtyFlags;

    public MatchingConditionPeopleBindingImpl(DataBindingComponent bindingComponent, View root, Button button,
            NonMultipleLinearLayout layout, Toolbar toolbar) {
        super(bindingComponent, root, button, layout, toolbar);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is harmless: 0x2 alone already covers the listener,
            // since executeBindings tests the mask 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast throws ClassCastException for a non-null listener that is not an
        // InquiryConfirmClickListener. Null passes the cast and clears the button's listener on
        // the next bind.
        this.mClickListener = (InquiryConfirmClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InquiryConfirmClickListener clickListener = this.mClickListener;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the current
        // field value is applied even if setClickListener never ran.
        if ((dirtyFlags & 0x3L) != 0) {
            this.okButton.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
