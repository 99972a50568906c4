/*
 * Completes the sort popup binding without data. The constructor takes the list and tip views and
 * tags the root, invalidateAll raises bit 0x1, and executeBindings only clears that bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.R;

public class RentSortpopupwindowBindingImpl extends RentSortpopupwindowBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tipView, 1);
        sViewsWithIds.put(R.id.listView, 2);
    }

    public RentSortpopupwindowBindingImpl(DataBindingComponent bindingComponent, View root, ListView listView,
            MaterialCardView tipView) {
        super(bindingComponent, root, listView, tipView);
        // No invalidateAll here, so mDirtyFlags stays 0 and hasPendingBindings is false until
        // someone invalidates.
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
        // Consumes the pending bits without touching any view, since the layout binds no values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
