/*
 * Binding for a single-choice list row with no variables: views come through the constructor, and
 * executeBindings does nothing but clear the one dirty bit set by invalidateAll.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class SingleChoiceDialogListItemBindingImpl extends SingleChoiceDialogListItemBinding  {

    /**
     * Binding slots 1 to 3 for the row, its check image and its sort text, keyed by the ids as the
     * layout spells them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listItem, 1);
        sViewsWithIds.put(R.id.checkImageview, 2);
        sViewsWithIds.put(R.id.sortText, 3);
    }

    /**
     * The views arrive already found; invalidateAll is not called, so mDirtyFlags stays 0 and no
     * binding is pending after construction.
     */
    public SingleChoiceDialogListItemBindingImpl(View root, ImageView checkImageView, LinearLayout listItem,
        TextView sortTextView, DataBindingComponent bindingComponent) {
        super(root, checkImageView, listItem, sortTextView, bindingComponent);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag and stands for no variable.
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
        // Clears the pending state; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
