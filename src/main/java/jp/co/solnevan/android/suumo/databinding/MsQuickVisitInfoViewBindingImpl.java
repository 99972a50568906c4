/*
 * Attaches the sheet listener to the title text view. setSheetClickHandler casts and stores the
 * listener, ORs in bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 in its place.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, passes
 * titleTextView and the listener to the component's safeClick adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsQuickVisitInfoViewBindingImpl extends MsQuickVisitInfoViewBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Lists the items and remarks layouts with indexes 2 and 3, filled once when the class
		// loads.
		sViewsWithIds.put(R.id.items_layout, 2);
		sViewsWithIds.put(R.id.remarksLayout, 3);
	}

	public long mDirtyFlags;

	public MsQuickVisitInfoViewBindingImpl(DataBindingComponent _bindingComponent, View _root, GridLayout itemsLayout,
			TextView titleTextView, LinearLayout remarksLayout) {
		super(_bindingComponent, _root, itemsLayout, titleTextView, remarksLayout);
		setRootTag(_root);
	}

	@Override
	public final void setSheetClickHandler(View.OnClickListener _sheetClickHandler) {
		// A listener that is not a ViewClickListener throws ClassCastException here, before any
		// flag changes, so no rebind is scheduled; null passes the cast.
		this.sheetClickHandler = (ViewClickListener) _sheetClickHandler;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(269);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ViewClickListener sheetClickHandler = this.sheetClickHandler;
		// 0x1: sheet click handler changed, 0x2: full rebind
		if ((dirtyFlags & 0x3L) != 0) {
			mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.titleTextView, sheetClickHandler);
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
			// Assigning 0x2 replaces a pending 0x1, yet the 0x3 mask in executeBindings still
			// matches.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
