/*
 * Binds no value to the header layout, because executeBindings only clears the dirty flags. The
 * flags therefore serve only to answer hasPendingBindings. invalidateAll sets bit 1 and requests a
 * rebind, and hasPendingBindings reports true until that rebind runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsQuickVisitInfoDaysViewHeaderItemBindingImpl extends MsQuickVisitInfoDaysViewHeaderItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.week_textView, 1);
    }

    public long mDirtyFlags;

    public MsQuickVisitInfoDaysViewHeaderItemBindingImpl(DataBindingComponent _bindingComponent, View _root, TextView weekTextView) {
        super(_bindingComponent, _root, weekTextView);
        // Tags _root with this binding so it can be found from the root view.
        setRootTag(_root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing without reading is enough because no view depends on any bit.
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for any field; none is observed.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
