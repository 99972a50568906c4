/*
 * Binding implementation for the two-TextView layout: a static table maps the two view ids to
 * indices, and the dirty flag is the only per-instance state, set by invalidateAll and cleared by
 * executeBindings, which writes to neither view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyDetailFragmentObiPriceRowBindingImpl extends MsPropertyDetailFragmentObiPriceRowBinding {
    /**
     * Filled once when the class loads: textView at index 1, priceMailTextView at index 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Built in a local and assigned to the final field before the puts; both names point at
        // the same array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.priceMailTextView, 2);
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
        return false;
    }

    public MsPropertyDetailFragmentObiPriceRowBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView priceMailTextView, TextView textView) {
        // The base constructor also takes priceMailTextView before textView.
        super(dataBindingComponent, view, priceMailTextView, textView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
