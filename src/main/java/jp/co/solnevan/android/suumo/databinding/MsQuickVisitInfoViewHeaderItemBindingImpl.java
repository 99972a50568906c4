/*
 * Ties the week header layout to a binding without binding any value. executeBindings just clears
 * the flags, and invalidateAll sets bit 0x1 and requests a rebind, so hasPendingBindings reports
 * true until that pass runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsQuickVisitInfoViewHeaderItemBindingImpl extends MsQuickVisitInfoViewHeaderItemBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.week_textView, 1);
	}

	public long mDirtyFlags;

	public MsQuickVisitInfoViewHeaderItemBindingImpl(DataBindingComponent _bindingComponent, View _root, TextView weekTextView) {
		super(_bindingComponent, _root, weekTextView);
		// Tags _root with this binding so it can be found from the root view.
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
		// False for any field, since none is observed.
		return false;
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
