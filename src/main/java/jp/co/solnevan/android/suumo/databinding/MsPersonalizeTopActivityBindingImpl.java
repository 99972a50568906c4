/*
 * Concrete binding for a layout with no bound variables. Its views arrive already found, and the
 * dirty flag only reports pending work: invalidateAll sets bit 1 and schedules a pass, and
 * executeBindings does nothing but clear it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView;

public class MsPersonalizeTopActivityBindingImpl extends MsPersonalizeTopActivityBinding {
    public long mDirtyFlags;
    /**
     * Pairs each view id with its slot index, 1 to 3; slot 0 is not listed.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.scrollview, 2);
        viewIdMap.put(R.id.content_layout, 3);
    }

    /**
     * Does not call invalidateAll, so mDirtyFlags stays 0 and hasPendingBindings returns false
     * until something invalidates.
     */
    public MsPersonalizeTopActivityBindingImpl(DataBindingComponent bindingComponent, View view, LinearLayout layout, DetectableScrollView detectableScrollView, Toolbar toolbar) {
        super(bindingComponent, view, layout, detectableScrollView, toolbar);
        setRootTag(view);
    }

    /**
     * Clearing under the lock is the whole pass; no view is written.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Reports only the bit that invalidateAll sets, as nothing else touches mDirtyFlags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Always false, because no fields are observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
