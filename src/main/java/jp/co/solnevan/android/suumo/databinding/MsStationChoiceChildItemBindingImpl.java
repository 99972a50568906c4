/*
 * Concrete binding for the child row. It binds no variables, so its only state is a dirty flag
 * that invalidateAll sets before requesting a rebind and that executeBindings clears. The caller
 * fills the row's views directly through the exposed fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsStationChoiceChildItemBindingImpl extends MsStationChoiceChildItemBinding {

    /**
     * Pairs each view's resource id with an index: divider 1, check box 2, label 3.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero means no rebind is pending.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.divider_view, 1);
        viewIds.put(R.id.checkBox, 2);
        viewIds.put(R.id.label_textView, 3);
    }

    public MsStationChoiceChildItemBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox, View dividerView, TextView labelTextView) {
        super(bindingComponent, root, checkBox, dividerView, labelTextView);
        // Tags the root with this binding so the binding can be retrieved from the row view.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock is the whole pass, because nothing is bound into the views.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind() is called, so the binding already reports dirty.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observed fields exist, so this always reports that nothing changed.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
