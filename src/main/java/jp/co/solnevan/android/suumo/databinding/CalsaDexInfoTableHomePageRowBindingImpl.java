/*
 * Binds no data to a row of five link TextViews; its only state is a dirty flag that invalidateAll
 * raises, executeBindings clears and hasPendingBindings reports.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class CalsaDexInfoTableHomePageRowBindingImpl extends CalsaDexInfoTableHomePageRowBinding {

    /**
     * Maps each of the five link view ids to the indexes 1 to 5, filled once when the class loads.
     */
    public static final SparseIntArray linkIndexes = new SparseIntArray();
    /**
     * Starts at 0 because the constructor never calls invalidateAll, so hasPendingBindings is
     * false until it does.
     */
    public long dirtyFlags;
    static {
        linkIndexes.put(R.id.link1, 1);
        linkIndexes.put(R.id.link2, 2);
        linkIndexes.put(R.id.link3, 3);
        linkIndexes.put(R.id.link4, 4);
        linkIndexes.put(R.id.link5, 5);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public CalsaDexInfoTableHomePageRowBindingImpl(DataBindingComponent bindingComponent,
            View root, TextView link1, TextView link2, TextView link3, TextView link4, TextView link5) {
        super(bindingComponent, root, link1, link2, link3, link4, link5);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change callback never asks for a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
