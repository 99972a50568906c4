/*
 * Concrete binding for the section layout, constructed from seven views the caller already holds
 * and passed straight to the base class. No variables are bound, so the dirty state is one bit
 * that invalidateAll sets, hasPendingBindings reports and executeBindings clears without writing
 * to any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView;

public class MsDescriptionActivityPeriodSectionBindingImpl extends MsDescriptionActivityPeriodSectionBinding {

	// Constructor.

	public MsDescriptionActivityPeriodSectionBindingImpl(final DataBindingComponent bindingComponent, final View root, final DgMsInfoTable infoTable, final Button moreButton, final PictView pictView, final TextView propertyCodeTextView, final TextView propertyNameTextView, final LinearLayout roomLayoutsLayout, final MsRoomLayoutsView roomLayoutsView) {
		super(bindingComponent, root, infoTable, moreButton, pictView, propertyCodeTextView, propertyNameTextView, roomLayoutsLayout, roomLayoutsView);
		// Stores this binding on the root view for later lookup from that view.
		setRootTag(root);
	}

	// SPARSE

	public static final SparseIntArray viewIdIndexes;
	static {
		viewIdIndexes = new SparseIntArray();
		// Seven ids map to slots 1 to 7, one for each view held by the base class.
		viewIdIndexes.put(R.id.pictView, 1);
		viewIdIndexes.put(R.id.property_name_textView, 2);
		viewIdIndexes.put(R.id.property_code_textView, 3);
		viewIdIndexes.put(R.id.infoTable, 4);
		viewIdIndexes.put(R.id.room_layouts_layout, 5);
		viewIdIndexes.put(R.id.roomlayoutsView, 6);
		viewIdIndexes.put(R.id.moreButton, 7);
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
			// Assignment rather than OR is enough with a single flag.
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
		// Always false: no fields are observed.
		return false;
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
