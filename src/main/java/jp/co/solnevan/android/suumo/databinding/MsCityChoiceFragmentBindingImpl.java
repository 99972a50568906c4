/*
 * Concrete binding for the city choice screen with no variables. invalidateAll marks the binding
 * dirty with 1 and requests a rebind, and executeBindings just resets the flag because no view
 * value depends on data.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

public class MsCityChoiceFragmentBindingImpl extends MsCityChoiceFragmentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow layout order, list then footer layout then footer button, which differs
        // from the constructor's argument order.
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.footer_layout, 2);
        sViewsWithIds.put(R.id.footer_button, 3);
    }
    public long mDirtyFlags;

    public MsCityChoiceFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            MsButtonView footerButton, LinearLayout footerLayout, ListView listView) {
        super(bindingComponent, root, footerButton, footerLayout, listView);
        // Tags the root view so this binding can be found from it.
        setRootTag(root);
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
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because the only change this binding knows is a full
            // invalidation.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field was registered with the parent.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
