/*
 * Concrete binding for the same activity layout, built from views the caller already holds and
 * forwarded unchanged to the base class. The layout binds no variables, so its whole rebind cycle
 * is one dirty bit: invalidateAll sets it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings only clears it because no view value is computed. The static viewIdIndexes
 * table pairs each view id with a slot number in the layout's binding array.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

public class MelmeNiaConditionActivityBindingImpl extends MelmeNiaConditionActivityBinding {

	// Constructor.

	public MelmeNiaConditionActivityBindingImpl(final DataBindingComponent bindingComponent, final View root, final MaterialCardView addStationButtonCardView, final LinearLayout addStationLayout, final View commutingFilterView, final LinearLayout destinationContainerLayout, final MsButtonView footerButton, final LinearLayout footerLayout, final NonMultipleLinearLayout scrollContentLayout, final Toolbar toolbar) {
		super(bindingComponent, root, addStationButtonCardView, addStationLayout, commutingFilterView, destinationContainerLayout, footerButton, footerLayout, scrollContentLayout, toolbar);
		// Stores this binding on the root view so it can later be retrieved from that view, for
		// example by DataBindingUtil.getBinding.
		setRootTag(root);
	}

	// SPARSE

	public static final SparseIntArray viewIdIndexes;
	static {
		viewIdIndexes = new SparseIntArray();
		// Each put pairs a view id with the slot that view takes in the binding array; the slots
		// here run from 1 to 7, one per id.
		viewIdIndexes.put(R.id.toolbar, 1);
		viewIdIndexes.put(R.id.destination_container_layout, 2);
		viewIdIndexes.put(R.id.add_station_layout, 3);
		viewIdIndexes.put(R.id.add_station_button_cardView, 4);
		viewIdIndexes.put(R.id.commutig_filter_view, 5);
		viewIdIndexes.put(R.id.footer_layout, 6);
		viewIdIndexes.put(R.id.footer_button, 7);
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
			// Plain assignment is enough because there is only one flag to keep;
			// hasPendingBindings returns true from here until the next executeBindings.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Clearing under the same lock keeps hasPendingBindings and invalidateAll consistent
			// when they are called from different threads.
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
