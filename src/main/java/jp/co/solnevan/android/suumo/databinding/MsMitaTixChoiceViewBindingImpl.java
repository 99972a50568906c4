/*
 * Concrete binding for the choice view's expandable list, with no variables. invalidateAll sets
 * mDirtyFlags to 1 and schedules a rebind, and executeBindings only clears the flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsMitaTixChoiceViewBindingImpl extends MsMitaTixChoiceViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the R.id.listview id to slot 1.
        sViewsWithIds.put(R.id.listview, 1);
    }
    public long mDirtyFlags;

    public MsMitaTixChoiceViewBindingImpl(DataBindingComponent bindingComponent, View root,
            ExpandableListView listView) {
        super(bindingComponent, root, listView);
        // Stores this binding as the root's tag.
        setRootTag(root);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only while an invalidateAll has not yet been followed by executeBindings.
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
        // No observable fields are registered, so no rebind is ever requested from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The list's adapter and content are not touched here; this only resets the flag.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
