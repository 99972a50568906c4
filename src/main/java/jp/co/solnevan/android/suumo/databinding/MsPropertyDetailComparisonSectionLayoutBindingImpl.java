/*
 * Binds the comparison section layout, which has no bound variables. Its only state is dirtyFlags:
 * invalidateAll sets it to 1, hasPendingBindings reads it, and executeBindings clears it. Because
 * executeBindings writes nothing to any view, a rebind only resets the flag. The container and
 * comparison view are reached through the fields the parent constructor stores.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;

public class MsPropertyDetailComparisonSectionLayoutBindingImpl extends MsPropertyDetailComparisonSectionLayoutBinding {
    /**
     * Gives the comparisonView id slot 1, filled once in the static block below before any
     * instance exists.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero means nothing to rebind; any nonzero value is treated as pending work.
     */
    public long dirtyFlags;

    static {
        // view: comparisonView
        viewIds.put(R.id.comparisonView, 1);
    }

    public MsPropertyDetailComparisonSectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout container, MsPropertyDetailComparisonView comparisonView) {
        super(bindingComponent, root, container, comparisonView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since no view here takes bound data.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object user, int fieldType) {
        // Returning false tells the base class that no observed change needs a rebind.
        return false;
    }

    /**
     * The flag is set under the lock before requestRebind() runs, so l() already reports pending work.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only zero counts as idle, so the 1 written by invalidateAll stays pending until
            // executeBindings resets it.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
