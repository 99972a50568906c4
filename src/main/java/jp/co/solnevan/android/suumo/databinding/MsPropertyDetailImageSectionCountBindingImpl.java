/*
 * Binding implementation for a layout with one TextView that binds no data: a static table maps
 * count_textView to index 1, invalidateAll sets the dirty flag and requests a rebind, and
 * executeBindings clears it without writing the text.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyDetailImageSectionCountBindingImpl extends MsPropertyDetailImageSectionCountBinding {
    /**
     * Single entry, filled when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only 0 or 1, guarded by synchronized(this) in each method.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.count_textView, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Field changes never trigger a rebind here.
        return false;
    }

    public MsPropertyDetailImageSectionCountBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, textView);
        // Makes the binding retrievable from its root view.
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
