package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView;

/**
 * Binds no variables: f() only clears flags, and q() returns false for every index.
 */
public class MsPropertyDetailFragmentFeatureReportSectionBindingImpl extends MsPropertyDetailFragmentFeatureReportSectionBinding {
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Only 1 or 0 is written here. Any nonzero value means f() has not run since m().
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int index, Object handle, int arg) {
        return false;
    }

    static {
        viewIdIndexes.put(R.id.charmsView, 1);
    }

    public MsPropertyDetailFragmentFeatureReportSectionBindingImpl(DataBindingComponent _bindingComponent, View _root, DgMsCharmsArticleHeadlineView charmsView) {
        super(_bindingComponent, _root, charmsView);
        setRootTag(_root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            // Set before requestRebind() is called, so l() reports true until the next f().
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
