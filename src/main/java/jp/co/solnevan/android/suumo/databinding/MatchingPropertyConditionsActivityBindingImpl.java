/*
 * Implements the footer-handler binding for the conditions screen with one long of dirty bits
 * guarded by synchronized(this). Bit 1 marks a new footer handler and bit 2 marks a full
 * invalidation. Setters and invalidateAll raise bits and call requestRebind. executeBindings later
 * takes and clears the bits atomically and applies the handler to footerButton if either bit was
 * set. No layout variable is settable by id and no observable field is tracked, so the handler is
 * the only value this binding pushes into views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsClickListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsAreaView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsRoomLayoutView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsToggleView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsTypeView;

public class MatchingPropertyConditionsActivityBindingImpl extends MatchingPropertyConditionsActivityBinding {
    /**
     * Maps layout view ids to binding slot indices 2 to 15; slots 0 and 1 have no id entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, read and written only under the binding's own lock; zero means the
     * views match the current state.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ui_headerview_textview, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.typeView, 5);
        sViewsWithIds.put(R.id.areaView, 6);
        sViewsWithIds.put(R.id.priceSliderView, 7);
        sViewsWithIds.put(R.id.occupiedAreaSliderView, 8);
        sViewsWithIds.put(R.id.roomLayoutView, 9);
        sViewsWithIds.put(R.id.walkTimeView, 10);
        sViewsWithIds.put(R.id.busToggle, 11);
        sViewsWithIds.put(R.id.buildingAgeView, 12);
        sViewsWithIds.put(R.id.buttonsView, 13);
        sViewsWithIds.put(R.id.footer, 14);
        sViewsWithIds.put(R.id.buttonsFooterView, 15);
    }

    public MatchingPropertyConditionsActivityBindingImpl(DataBindingComponent bindingComponent, View root, MatchingPropertyConditionsAreaView areaView, MatchingPropertyConditionsSingleSliderView walkTimeSliderView, MatchingPropertyConditionsToggleView busToggleView, OdanButtonsView buttonsView, OdanButtonsView buttonsFooterView, Button footerButton, MatchingPropertyConditionsSliderView priceSliderView, MatchingPropertyConditionsSliderView occupiedAreaSliderView, MatchingPropertyConditionsRoomLayoutView roomLayoutView, Toolbar toolbar, MatchingPropertyConditionsTypeView typeView, MatchingPropertyConditionsSingleSliderView buildingAgeSliderView) {
        super(bindingComponent, root, areaView, walkTimeSliderView, busToggleView, buttonsView, buttonsFooterView, footerButton, priceSliderView, occupiedAreaSliderView, roomLayoutView, toolbar, typeView, buildingAgeSliderView);
        setRootTag(root);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing replaces any pending bits. This still works because
            // mask 3 in executeBindings covers bit 2, so a full rebind reapplies the current
            // mHandler even if bit 1 is dropped.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // bits.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields were registered (0 was passed to the superclass), so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsActivityBinding
    public final void setFooterClickListener(View.OnClickListener handler) {
        // The field is written before the dirty bit is raised under the lock, so a pass that sees
        // bit 1 also sees the new handler. A listener of any other type fails here with
        // ClassCastException.
        this.mHandler = (MatchingPropertyConditionsClickListener) handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the same lock, so a setter running during this pass
            // raises fresh bits for the next pass instead of having them wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MatchingPropertyConditionsClickListener handler = this.mHandler;
        // Mask 3 is bit 1 (new handler) or bit 2 (invalidateAll). Flags 1, 2 or 3 reattach the
        // listener, flags 0 leave footerButton untouched, and a null handler is passed through as
        // is.
        if ((dirtyFlags & 3) != 0) {
            this.footerButton.setOnClickListener(handler);
        }
    }

  /**
   * Returns false for every id, so generic variable setting has no effect; the footer handler goes
   * through setFooterClickListener.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
