/*
 * Completes the binding for the header-and-list layout, which has no bound expressions.
 * invalidateAll sets the dirty flag and executeBindings clears it without writing anything to the
 * views. The id table maps the header view to slot 1 and the list view to slot 2, and the
 * constructor receives the views directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;

public class LanteRiaTimeSelectStationBindingImpl extends LanteRiaTimeSelectStationBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 alone marks pending work. hasPendingBindings reports true from invalidateAll until
     * the next executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.listview, 2);
    }

    public LanteRiaTimeSelectStationBindingImpl(DataBindingComponent bindingComponent, View root,
            HeaderView headerView, ListView listView) {
        super(bindingComponent, root, headerView, listView);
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
        // Clearing the flag is the whole pass, so the header and list keep whatever their owner
        // has set on them.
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
