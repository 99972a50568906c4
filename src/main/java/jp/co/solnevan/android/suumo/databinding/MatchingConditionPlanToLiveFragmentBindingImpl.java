/*
 * Implements the four stepper-listener setters with one dirty bit per button plus one bit for a
 * full rebind, and applies only the changed listeners. Each setter stores its listener, ORs in its
 * bit, fires a property-change notification and requests a rebind; invalidateAll sets only the
 * full-rebind bit 0x20. executeBindings copies and clears the bits under the lock, reads all four
 * fields, and calls setOnClickListener on each button whose own bit or 0x20 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

import app.quabetor.plantolive.PlanToLiveStepperListener;

public class MatchingConditionPlanToLiveFragmentBindingImpl extends MatchingConditionPlanToLiveFragmentBinding {

    /**
     * Maps seven layout view ids to slot numbers 5 through 11.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView2, 5);
        sViewsWithIds.put(R.id.plan_to_live_linearLayout, 6);
        sViewsWithIds.put(R.id.plan_to_live_adult_view, 7);
        sViewsWithIds.put(R.id.plan_to_live_adult_count, 8);
        sViewsWithIds.put(R.id.plan_to_live_middle_line, 9);
        sViewsWithIds.put(R.id.plan_to_live_children_view, 10);
        sViewsWithIds.put(R.id.plan_to_live_children_count, 11);
    }

    /**
     * The bits are 0x2 for the fourth, 0x4 for the second, 0x8 for the third and 0x10 for the
     * first button listener, and 0x20 rebinds all. It starts at 0 because the constructor requests
     * no initial bind.
     */
    public long mDirtyFlags;

    public MatchingConditionPlanToLiveFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView countView, ImageButton firstButton, ImageButton secondButton, TextView thirdCountView,
            ImageButton fourthButton, ImageButton thirdButton, View dividerView) {
        super(bindingComponent, root, countView, firstButton, secondButton, thirdCountView, fourthButton,
                thirdButton, dividerView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 drops any single-button bits, which is harmless because every mask in
            // executeBindings includes 0x20.
            mDirtyFlags = 0x20L;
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
    public final void setFourthButtonListener(final PlanToLiveStepperListener FourthButtonListener) {
        this.mFourthButtonListener = FourthButtonListener;
        synchronized (this) {
            // The bit is ORed in under the lock, so a concurrent executeBindings either sees it in
            // this pass or leaves it for the next one.
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks registered for property id 200 before the rebind is scheduled; the
        // other setters use 207, 208 and 199.
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public final void setSecondButtonListener(final PlanToLiveStepperListener SecondButtonListener) {
        this.mSecondButtonListener = SecondButtonListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    @Override
    public final void setThirdButtonListener(final PlanToLiveStepperListener ThirdButtonListener) {
        this.mThirdButtonListener = ThirdButtonListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    public final void setFirstButtonListener(final PlanToLiveStepperListener FirstButtonListener) {
        this.mFirstButtonListener = FirstButtonListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(199);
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
            // Copying and clearing in one locked step means a setter that runs during the view
            // updates below re-marks its bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanToLiveStepperListener fourthButtonListener = this.mFourthButtonListener;
        PlanToLiveStepperListener secondButtonListener = this.mSecondButtonListener;
        PlanToLiveStepperListener thirdButtonListener = this.mThirdButtonListener;
        PlanToLiveStepperListener firstButtonListener = this.mFirstButtonListener;

        // Example: after setThirdButtonListener alone the flags are 0x8. Then 0x8 & 0x30, 0x8 &
        // 0x24 and 0x8 & 0x22 are all 0, while 0x8 & 0x28 = 0x8, so only thirdButton is touched.
        if ((dirtyFlags & 0x30L) != 0) {
            this.firstButton.setOnClickListener(firstButtonListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.secondButton.setOnClickListener(secondButtonListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.fourthButton.setOnClickListener(fourthButtonListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.thirdButton.setOnClickListener(thirdButtonListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
