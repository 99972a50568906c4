/*
 * Concrete item row binding with no variables: invalidateAll sets one dirty bit and
 * executeBindings clears it without touching the text view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsLayoutGroupDialogItemBindingImpl extends MsLayoutGroupDialogItemBinding {

    public long dirtyFlags;

    /**
     * Pairs the item text view id with slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_textView, 1);
    }

    public MsLayoutGroupDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView );
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    /**
     * Reports true only between invalidateAll and the next executeBindings, because the
     * constructor never sets the flag.
     */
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
     * requestRebind queues a binding pass, and that pass clears the bit set here.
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
