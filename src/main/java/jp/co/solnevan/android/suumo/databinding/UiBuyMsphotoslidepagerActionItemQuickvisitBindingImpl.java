/*
 * Concrete binding for the quick-visit item with nothing to bind. The constructor takes the days
 * view as an argument, and executeBindings only clears the dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView;

public class UiBuyMsphotoslidepagerActionItemQuickvisitBindingImpl extends UiBuyMsphotoslidepagerActionItemQuickvisitBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the days view id to slot 1, although this constructor receives the view as an
        // argument and builds no bindings array.
        sViewsWithIds.put(R.id.quickVisitInfoDaysView, 1);
    }
    /**
     * Starts at 0 and the constructor never calls invalidateAll, so hasPendingBindings stays false
     * until invalidateAll sets bit 0.
     */
    public long mDirtyFlags;

    public UiBuyMsphotoslidepagerActionItemQuickvisitBindingImpl(DataBindingComponent bindingComponent, View root
        , MsQuickVisitInfoDaysView quickVisitInfoDaysView
        ) {
        super(bindingComponent, root, quickVisitInfoDaysView);
        setRootTag(root);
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the entire binding step, and afterwards hasPendingBindings reports
        // false.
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
