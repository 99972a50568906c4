/*
 * Implements the tag list binding as a holder of views only. The root layout and the Flow helper
 * are found and handed to the base class, and executeBindings just clears the dirty bits because
 * nothing is bound from data.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class KrPropertyDetailRecommendTagsViewBindingImpl extends KrPropertyDetailRecommendTagsViewBinding  {

    /**
     * Lets mapBindings find the Flow by its view id rather than by a layout tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flow, 1);
    }

    /**
     * Starts at 0 and no constructor calls invalidateAll, so hasPendingBindings is false until
     * invalidateAll sets bit 0x1.
     */
    public long mDirtyFlags;

    public KrPropertyDetailRecommendTagsViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two slots: 0 is the root layout, 1 the flow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private KrPropertyDetailRecommendTagsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (Flow) bindings[1], (ConstraintLayout) bindings[0]);
    }

    /**
     * Takes already-found views directly; it sets only the root tag and does not schedule a first
     * bind.
     */
    public KrPropertyDetailRecommendTagsViewBindingImpl(
            DataBindingComponent bindingComponent, View root, Flow flow, ConstraintLayout layout) {
        super(bindingComponent, root, flow, layout);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The next executeBindings clears this bit again, with no view to update.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
