/*
 * Concrete schedule-section binding that sets no values on its six views. A single dirty bit
 * records that a rebind was requested: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView;

public class MsPropertyDetailModelRoomScheduleSectionBindingImpl extends MsPropertyDetailModelRoomScheduleSectionBinding  {

    /**
     * Maps six view resource ids to the indexes 1 to 6; the table is filled once when the class
     * loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.border_view, 1);
        sViewsWithIds.put(R.id.head_textView, 2);
        sViewsWithIds.put(R.id.body_textView, 3);
        sViewsWithIds.put(R.id.calendar_layout, 4);
        sViewsWithIds.put(R.id.acceptance_period_textView, 5);
        sViewsWithIds.put(R.id.quickVisitInfoView, 6);
    }

    /**
     * Only 0x1 is ever stored here, and the field is accessed under the instance lock.
     */
    public long mDirtyFlags;

    public MsPropertyDetailModelRoomScheduleSectionBindingImpl(DataBindingComponent bindingComponent, View root, TextView acceptancePeriod, TextView bodyText, View borderView, LinearLayout calendarLayout, TextView headText, MsQuickVisitInfoView quickVisitInfoView) {
        super(bindingComponent, root, acceptancePeriod, bodyText, borderView, calendarLayout, headText, quickVisitInfoView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag before requestRebind, so hasPendingBindings is already true when
                // the pass is scheduled.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the superclass was constructed with zero observed fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view is updated, so the rebind consists only of clearing the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
