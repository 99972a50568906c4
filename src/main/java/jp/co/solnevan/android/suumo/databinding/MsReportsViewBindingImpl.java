/*
 * Keeps binding state for the reports layout without binding any value: invalidateAll sets bit 0x1
 * and requests a rebind, and executeBindings only clears the flags under the lock.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsReportsViewBindingImpl extends MsReportsViewBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Maps the items layout id to index 1, filled once when the class loads.
		sViewsWithIds.put(R.id.items_layout, 1);
	}

	public long mDirtyFlags;

	public MsReportsViewBindingImpl(DataBindingComponent _bindingComponent, View _root, LinearLayout itemsLayout) {
		super(_bindingComponent, _root, itemsLayout);
		// Tags _root with this binding.
		setRootTag(_root);
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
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
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// False for any field; none is observed.
		return false;
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
