/*
 * Concrete binding for a grid item that keeps only a dirty flag. invalidateAll sets bit 0x1 and
 * schedules a rebind, executeBindings resets the flag and changes no view, and hasPendingBindings
 * reports a non-zero flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsImageTabGridViewItemBindingImpl extends MsImageTabGridViewItemBinding  {

    /**
     * Maps the image and advertising text view ids to binding slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.advertising_textView, 2);
    }

    /**
     * Stays zero until invalidateAll runs, since the constructor does not mark the binding dirty.
     */
    public long dirtyFlags;
    /** Creates the binding from the given views. */
    public MsImageTabGridViewItemBindingImpl(View root,
        FrameLayout frameLayout,
        ImageView imageView,
        TextView advertisingTextView,
        DataBindingComponent component
    ) {
        // Keeps the parent's argument order, with the component last.
        super(root, frameLayout, imageView, advertisingTextView, component);
        setRootTag(root);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No local field is observed, so every change notification is ignored and reported as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
