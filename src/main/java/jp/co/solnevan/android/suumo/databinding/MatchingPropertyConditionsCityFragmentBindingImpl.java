/*
 * Implements the city fragment binding with no variables. Both views come in through the
 * constructor, and the single dirty flag only records that a rebind was requested. executeBindings
 * clears that flag without touching any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyConditionsCityFragmentBindingImpl extends MatchingPropertyConditionsCityFragmentBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Maps the prefecture label and list ids to slots 1 and 2.
        sViewsWithIds.put(R.id.prefecture, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
    }

    public MatchingPropertyConditionsCityFragmentBindingImpl(View root, TextView prefectureView, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        // Passes arguments on in the superclass's root-first order.
        super(root, prefectureView, bindingComponent, recyclerView);
        setRootTag(root);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used; hasPendingBindings stays true until executeBindings resets
            // it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
