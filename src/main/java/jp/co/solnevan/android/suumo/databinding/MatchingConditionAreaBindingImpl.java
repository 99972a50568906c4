/*
 * Wires three click listeners onto the area screen's buttons. Each setter stores its listener,
 * sets its own dirty bit under the lock and schedules a rebind. executeBindings then takes and
 * clears the bits and reassigns only the listeners whose bit, or the full-rebind bit, is set. The
 * constructor takes views already found and marks nothing dirty, so nothing binds until a setter
 * or invalidateAll runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaClickListener;

public class MatchingConditionAreaBindingImpl extends MatchingConditionAreaBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.buttonsView, 6);
    }
    // dirty flags: 0x1L allRegionListener, 0x2L allStationListener, 0x4L continueListener, 0x8L full rebind
    public long mDirtyFlags;

    public MatchingConditionAreaBindingImpl(DataBindingComponent bindingComponent, View root,
        Button buttonAllRegion, Button buttonAllStation, NonMultipleLinearLayout buttonsView,
        Button buttonContinue, Toolbar toolbar, ViewPager2 viewPager) {
        super(bindingComponent, root, buttonAllRegion, buttonAllStation, buttonsView, buttonContinue, toolbar,
            viewPager);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because the full-rebind bit alone covers every
                // listener: each mask in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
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
    public final void setAllRegionListener(View.OnClickListener AllRegionListener) {
        // The cast requires a MatchingConditionAreaClickListener or null; any other listener type
        // throws ClassCastException before the dirty bit is set.
        this.mAllRegionListener = (MatchingConditionAreaClickListener) AllRegionListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified only after the field is stored, and then a rebind is requested.
        notifyPropertyChanged(147);
        requestRebind();
    }
    @Override
    public final void setAllStationListener(View.OnClickListener AllStationListener) {
        this.mAllStationListener = (MatchingConditionAreaClickListener) AllStationListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(238);
        requestRebind();
    }
    @Override
    public final void setContinueListener(View.OnClickListener ContinueListener) {
        this.mContinueListener = (MatchingConditionAreaClickListener) ContinueListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(266);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and cleared in one locked step, so bits that a setter sets after
            // this point wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MatchingConditionAreaClickListener allRegionListener = mAllRegionListener;
        MatchingConditionAreaClickListener allStationListener = mAllStationListener;
        MatchingConditionAreaClickListener continueListener = mContinueListener;

        // 0x9 is the all-region bit plus the full-rebind bit. For example, after only
        // setContinueListener the flags are 0x4, so only the continue button is touched. A null
        // listener clears that button's click handler.
        if ((dirtyFlags & 0x9L) != 0) {
            this.buttonAllRegion.setOnClickListener(allRegionListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.buttonAllStation.setOnClickListener(allStationListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.buttonContinue.setOnClickListener(continueListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
