/*
 * Concrete report-section binding that forwards the reports view to the parent and tags the root.
 * invalidateAll sets dirty bit 0x1 and requests a rebind. executeBindings only clears the bit,
 * because the layout has no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView;

public class MsPropertyDetailReportSectionBindingImpl extends MsPropertyDetailReportSectionBinding  {

    public MsPropertyDetailReportSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            MsReportsView reportsView) {
        super(bindingComponent, root, reportsView);
        // Links the root to this binding; the flag begins at 0, so nothing is pending at first.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Single flag bit, assigned.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read of the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never rebinds on field change.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * No variables accepted.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
