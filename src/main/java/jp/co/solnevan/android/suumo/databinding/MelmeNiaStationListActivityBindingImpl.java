/*
 * Concrete binding for the station list layout, built from two views the caller already holds.
 * With no variables, one dirty bit is all the rebind cycle needs: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;

public class MelmeNiaStationListActivityBindingImpl extends MelmeNiaStationListActivityBinding {

	// Constructor.

	public MelmeNiaStationListActivityBindingImpl(final DataBindingComponent bindingComponent, final View root, final HeaderView headerView, final ListView stationListView) {
		super(bindingComponent, root, headerView, stationListView);
		setRootTag(root);
	}

	// SPARSE

	public static final SparseIntArray viewIdIndexes;
	static {
		viewIdIndexes = new SparseIntArray();
		// Header and list take slots 1 and 2 of the binding array.
		viewIdIndexes.put(R.id.headerView, 1);
		viewIdIndexes.put(R.id.listview, 2);
	}

	// dirty flag

	public long dirtyFlags;

	// Methods.

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (dirtyFlags != 0);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigning 1 is enough, as there is no other flag to preserve.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Nothing is written to the views; clearing the bit is the only effect of a pass.
			dirtyFlags = 0;
		}
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
