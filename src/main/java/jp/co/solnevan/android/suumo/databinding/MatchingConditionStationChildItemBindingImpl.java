/*
 * Wraps the already-found views of a station child row without binding any values. executeBindings
 * only clears the dirty flags, so callers update the check box and label through the public view
 * fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MatchingConditionStationChildItemBindingImpl extends MatchingConditionStationChildItemBinding {

    /**
     * Maps the divider, check box and label ids to slots 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_view, 1);
        sViewsWithIds.put(R.id.checkBox, 2);
        sViewsWithIds.put(R.id.label_textView, 3);
    }

    public MatchingConditionStationChildItemBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox,
            View dividerView, TextView labelTextView) {
        super(bindingComponent, root, checkBox, dividerView, labelTextView);
        // Registers this binding on the root. mDirtyFlags starts at 0 and no rebind is requested
        // here, so hasPendingBindings reports false until invalidateAll sets 0x1.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
