/*
 * Binds this column section, which has no variables. invalidateAll sets the single flag to 1 and
 * schedules a rebind, hasPendingBindings reports a nonzero flag, and executeBindings clears it
 * without touching the column view. The column view is used only through the inherited field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView;

public class MsPropertyDetailFragmentFeatureColumnGaldaZoSectionBindingImpl extends MsPropertyDetailFragmentFeatureColumnGaldaZoSectionBinding {
    /**
     * Gives the column view id slot 1, registered in the static block.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Only 0 and 1 are stored; 1 means a rebind is pending.
     */
    public long dirtyFlags;

    static {
        // view: columnView
        viewIds.put(R.id.columnView, 1);
    }

    public MsPropertyDetailFragmentFeatureColumnGaldaZoSectionBindingImpl(DataBindingComponent bindingComponent, View root, MsColumnView columnView) {
        super(bindingComponent, root, columnView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass writes no view data; clearing the flag is its only effect.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object user, int fieldType) {
        // No field is observed, so change reports never cause a rebind.
        return false;
    }

    /**
     * The flag is set under the lock before requestRebind(), so l() reports pending work.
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
            // Any nonzero flag keeps the binding pending until the next executeBindings.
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
