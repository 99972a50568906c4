/*
 * Binds one click listener to submitButton using two dirty bits: setClickListener sets 0x1 and
 * invalidateAll sets 0x2. Each request schedules a rebind, and executeBindings takes and clears
 * the bits under the lock, then reattaches the listener if either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public class MatchingConditionPriceBindingImpl extends MatchingConditionPriceBinding {

    /**
     * Maps the toolbar, buttonsView and filterView ids to slots 2, 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.buttonsView, 3);
        sViewsWithIds.put(R.id.filterView, 4);
    }

    /**
     * Starts at 0 because the constructor requests no initial bind, so submitButton gets the
     * listener only after setClickListener or invalidateAll.
     */
    public long mDirtyFlags;

    public MatchingConditionPriceBindingImpl(DataBindingComponent bindingComponent, View root,
                                             RelativeLayout rootLayout, Button submitButton, View buttonsView,
                                             ConstraintLayout layout, Toolbar toolbar) {
        super(bindingComponent, root, rootLayout, submitButton, buttonsView, layout, toolbar);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // The cast throws ClassCastException for a non-null listener of any other type. Null is
        // accepted and clears the button's listener on the next bind.
        this.clickListener = (InquiryConfirmClickListener) ClickListener;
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
        InquiryConfirmClickListener clickListener = this.clickListener;

        // Example: setClickListener alone leaves 0x1, and 0x1 & 0x3 = 0x1, so the current field
        // value, possibly null, is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
