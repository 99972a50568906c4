/*
 * Concrete binding for the recommendation layout, with no variables to apply. A single dirty flag
 * records whether a rebind is pending: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings only resets it to zero. setVariable refuses every id.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class NewArrivalRecommendViewBindingImpl extends NewArrivalRecommendViewBinding  {

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The whole binding pass is this reset. Afterwards hasPendingBindings returns false,
            // until invalidateAll is called again.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value only needs to be nonzero, because no step checks individual bits.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public NewArrivalRecommendViewBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
