/*
 * Binding implementation for a layout with five identified views that binds no data; invalidateAll
 * sets the dirty flag and requests a rebind, and executeBindings clears it without touching the
 * ImageView or any other view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyDetailFragmentPremiumListItemBindingImpl extends MsPropertyDetailFragmentPremiumListItemBinding {
    /**
     * Static table of five view ids with indices 1 through 5 in the order put below, so
     * item_layout is 1 and imageView is 2.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 or 1 only; read and written inside synchronized(this).
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.title_textView, 3);
        sViewsWithIds.put(R.id.theme_pictView, 4);
        sViewsWithIds.put(R.id.description_textView, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The whole pass is this reset, so the views keep whatever state other code gave them.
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
        // Flag set before requestRebind(), so l() is true while requestRebind() runs.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returning false asks for no rebind on any field change.
        return false;
    }

    public MsPropertyDetailFragmentPremiumListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, ImageView imageView) {
        super(dataBindingComponent, view, imageView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
