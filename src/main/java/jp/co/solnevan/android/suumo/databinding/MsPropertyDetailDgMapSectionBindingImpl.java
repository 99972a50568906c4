/*
 * Binds the map section layout, which has no variables. Its only state is a one-value flag:
 * invalidateAll sets it to 1, hasPendingBindings reports it, and executeBindings clears it. The
 * map view receives nothing during a rebind and is reached only through the inherited field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView;

public class MsPropertyDetailDgMapSectionBindingImpl extends MsPropertyDetailDgMapSectionBinding {
    /**
     * Holds one entry that maps the static map image view id to slot 1.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero means idle; the only other value written is 1.
     */
    public long dirtyFlags;

    static {
        // view: mapView
        viewIds.put(R.id.staticMapImageview, 1);
    }

    public MsPropertyDetailDgMapSectionBindingImpl(DataBindingComponent bindingComponent, View root, StaticMapImageView mapView) {
        super(bindingComponent, root, mapView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view takes bound data, so resetting the flag completes the pass.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object user, int fieldType) {
        // No observed field exists, so every change report is declined.
        return false;
    }

    /**
     * The flag is set under the lock before requestRebind(), so l() reports pending work at once.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // With only 0 and 1 ever stored, this check is the same as testing whether
            // invalidateAll has run since the last pass.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
