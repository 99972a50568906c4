/*
 * Binding for the inquiry button layout, which has no variables or bound expressions: it locates
 * its views by id, keeps none of them, and each executeBindings pass only clears the dirty flag.
 * The activity binding invalidates, queries and runs it like its other included binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class KrVerticalPhotoInquiryButtonViewBindingImpl extends KrVerticalPhotoInquiryButtonViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_layout, 1);
        sViewsWithIds.put(R.id.button_textview, 2);
        sViewsWithIds.put(R.id.button_free_label, 3);
    }
    // dirty flag
    public long mDirtyFlags;

    public KrVerticalPhotoInquiryButtonViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; 1 to 3 are the button's child views found by id.
        this(bindingComponent, root, 0);
        // The returned slot array is not stored, so no child view is exposed as a field.
        mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        // The root tag is set after mapping, and invalidateAll then sets 0x1, so
        // hasPendingBindings stays true until the first pass.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public KrVerticalPhotoInquiryButtonViewBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    /**
     * Nothing is bound here; clearing the flag is what makes hasPendingBindings return false
     * afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
