/*
 * Binding implementation for a layout whose one identified view is a DgMsCharmsArticleHeadlineView
 * and which binds no data: a static table maps its id to index 1, and the only per-instance state
 * is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView;

public class MsPropertyDetailHeadlineReportSectionBindingImpl extends MsPropertyDetailHeadlineReportSectionBinding {
    /**
     * Holds one entry, R.id.charmsView at index 1, filled when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 or 1 only, always used under the instance lock.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.charmsView, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting is the whole pass; the charms view is never written here.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public MsPropertyDetailHeadlineReportSectionBindingImpl(DataBindingComponent dataBindingComponent, View view, DgMsCharmsArticleHeadlineView dgMsCharmsArticleHeadlineView) {
        super(dataBindingComponent, view, dgMsCharmsArticleHeadlineView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
