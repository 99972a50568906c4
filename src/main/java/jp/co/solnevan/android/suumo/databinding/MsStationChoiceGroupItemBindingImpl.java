/*
 * Concrete binding for the group row. With nothing to bind, invalidateAll only marks the binding
 * dirty and schedules a rebind, and executeBindings only clears that mark. Row content is written
 * by callers through the exposed fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsStationChoiceGroupItemBindingImpl extends MsStationChoiceGroupItemBinding {

    /**
     * Pairs four resource ids with indices: company text 1, divider 2, check box 3, label 4.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero means nothing is pending.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.company_textView, 1);
        viewIds.put(R.id.divider_view, 2);
        viewIds.put(R.id.checkBox, 3);
        viewIds.put(R.id.label_textView, 4);
    }

    public MsStationChoiceGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox, TextView companyTextView, View dividerView, TextView labelTextView) {
        super(bindingComponent, root, checkBox, companyTextView, dividerView, labelTextView);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass has no view updates, so it only resets the flag.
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
            // Set under the lock before requestRebind() is called.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No fields are observed, so no change is ever signalled.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
