package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import jp.co.solnevan.android.suumo.R;

public class MsCharmsViewBindingImpl extends MsCharmsViewBinding {
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Only 1 or 0 is ever written here. Any nonzero value means f() has not run since m().
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int index, Object handle, int arg) {
        return false;
    }

    static {
        viewIdIndexes.put(R.id.title_textView, 1);
        viewIdIndexes.put(R.id.items_layout, 2);
    }

    public MsCharmsViewBindingImpl(Object _bindingComponent, View _root, int numFlex) {
        super(_bindingComponent, _root, numFlex);
        setRootTag(_root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flags and touches no view, since this layout binds no variables.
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
            // The flag is set under the lock before requestRebind(), so l() already reports true.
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
