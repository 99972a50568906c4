/*
 * Concrete binding for one station list row, built from the divider and name views the caller
 * passes in. It has no variables, so invalidateAll, hasPendingBindings and executeBindings share
 * one dirty bit, and executeBindings writes no view values.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MelmeNiaStationListItemBindingImpl extends MelmeNiaStationListItemBinding {

	// Constructor.

	public MelmeNiaStationListItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final View dividerView, final TextView nameTextView) {
		super(bindingComponent, root, dividerView, nameTextView);
		// Tagging the root with this binding lets it be retrieved later from the row view itself.
		setRootTag(root);
	}

	// SPARSE

	public static final SparseIntArray viewIdIndexes;
	static {
		viewIdIndexes = new SparseIntArray();
		// Divider and name take slots 1 and 2.
		viewIdIndexes.put(R.id.divider_view, 1);
		viewIdIndexes.put(R.id.name_textView, 2);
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
			// Assignment suffices with a single flag; hasPendingBindings stays true until
			// executeBindings clears it.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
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
