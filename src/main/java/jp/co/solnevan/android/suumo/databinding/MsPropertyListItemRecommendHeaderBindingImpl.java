/*
 * Makes the header binding usable without binding anything. The constructor takes views that are
 * already found and tags the root, and executeBindings only clears the pending bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyListItemRecommendHeaderBindingImpl extends MsPropertyListItemRecommendHeaderBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.triangle_imageView, 1);
    }

    /**
     * Starts at 0, so hasPendingBindings stays false until invalidateAll sets 0x1.
     */
    public long mDirtyFlags;

    public MsPropertyListItemRecommendHeaderBindingImpl(View root, ImageView triangleImage, LinearLayout rootLayout, DataBindingComponent bindingComponent) {
        super(root, triangleImage, rootLayout, bindingComponent);
        setRootTag(root);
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

    @Override
    public final void executeBindings() {
        // There is no variable to copy, so a pass only resets mDirtyFlags to 0, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
            return;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
