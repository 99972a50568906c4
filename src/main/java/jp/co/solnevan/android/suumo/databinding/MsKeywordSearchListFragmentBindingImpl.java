/*
 * Concrete binding for the keyword search list fragment. It binds no variables, so its binding
 * pass just clears the dirty flag that invalidateAll sets.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsKeywordSearchListFragmentBindingImpl extends MsKeywordSearchListFragmentBinding {

    public long dirtyFlags;

    /**
     * Pairs the list view's id with binding slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.listView, 1);
    }

    public MsKeywordSearchListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, ExpandableListView listView) {
        super(bindingComponent, root, listView );
        setRootTag(root);
    }

    /**
     * Only resets the flags, because there is no bound expression to evaluate.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 is the only bit this binding uses, and requestRebind then schedules the
     * executeBindings that clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
