/*
 * Builds the section frame binding from several root views. mapBindings collects two views from
 * the roots into an array, the title at index 0 and the container at index 1. The private
 * constructor casts those views into the base fields and tags every root with this binding. Since
 * the binding has no variable, executeBindings only clears the dirty flags.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public class KrRecommendPropertyDetailSectionViewBindingImpl extends KrRecommendPropertyDetailSectionViewBinding  {

    public KrRecommendPropertyDetailSectionViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks the roots and fills an array of 2 slots. The two null arguments mean
        // no included layouts and no extra view-id table are supplied.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
    }
    private KrRecommendPropertyDetailSectionViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[0]
            );
        setRootTag(roots);
        // This clears the tags mapBindings used to find these views, leaving both views untagged.
        this.container.setTag(null);
        this.titleView.setTag(null);
        for (View root : roots) {
            // Each root is tagged with this binding under the library's dataBinding key, so the
            // binding can be looked up from any of its roots.
            root.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, and this call from the constructor narrows
                // it to bit 0.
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view is written, because there is no variable to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 = full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
