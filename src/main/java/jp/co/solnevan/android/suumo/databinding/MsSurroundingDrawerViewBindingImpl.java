/*
 * Concrete binding for the drawer layout. It binds no variables, so its state is only a dirty
 * flag. invalidateAll raises the flag and asks for a rebind, executeBindings lowers it, and
 * hasPendingBindings reports whether it is raised.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsSurroundingDrawerViewBindingImpl extends MsSurroundingDrawerViewBinding {

    /**
     * Pairs the items layout's resource id with index 1 and the close image's with index 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero when nothing is pending; invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.items_layout, 1);
        viewIds.put(R.id.close_imageview, 2);
    }

    public MsSurroundingDrawerViewBindingImpl(View root, ImageView closeImageView, LinearLayout itemsLayout, DataBindingComponent bindingComponent) {
        super(root, closeImageView, itemsLayout, bindingComponent);
        // Tags the root with this binding so the binding can be found from the drawer view.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view needs a value, so clearing the flag ends the pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Dirty before requestRebind() is called.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
