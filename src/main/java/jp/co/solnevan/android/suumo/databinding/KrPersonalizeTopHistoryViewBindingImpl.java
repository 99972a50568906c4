/*
 * Binds the history view's one click handler to its empty-state text. Unlike the other bindings
 * here, it takes its views directly as constructor arguments and does not call invalidateAll.
 * setHistoryClickListener stores the handler, sets bit 0x1 and requests a rebind. executeBindings
 * then passes emptyText and the handler to safeClick whenever bit 0x1 or the full-refresh bit 0x2
 * is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

/** kr パーソナライズトップ配下の履歴表示用ViewBindingImpl */
public class KrPersonalizeTopHistoryViewBindingImpl extends KrPersonalizeTopHistoryViewBinding {

	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(R.id.recyclerView, 2);
	}

	/**
	 * Starts at zero, so hasPendingBindings reports nothing and no view is written until
	 * setHistoryClickListener or invalidateAll sets a bit.
	 */
	public long mDirtyFlags;

	/**
	 * Forwards the given views to the base class unchanged and tags the root for this binding.
	 */
	public KrPersonalizeTopHistoryViewBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout rootLayout, RecyclerView history, TextView emptyText) {
		super(bindingComponent, root, rootLayout, history, emptyText);
		setRootTag(root);
	}

	@Override
	public final void setHistoryClickListener(@Nullable View.OnClickListener historyHandler) {
		// A null argument passes the cast and is still handed to safeClick on the next pass.
		this.historyHandler = (ViewClickListener)historyHandler;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(307);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Clears the bits inside the lock, so a handler set during the update marks a new pass
			// instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener historyHandler = this.historyHandler;

		// Mask 0x3 matches both the setter bit 0x1 and the invalidate bit 0x2.
		if ((dirtyFlags & 0x3L) != 0) {
			// The handler goes on the empty-state text, not on the RecyclerView.
			mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.emptyText, historyHandler);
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
			// Sets 0x2, which the one mask in executeBindings includes, and requests a rebind.
			this.mDirtyFlags = 0x2L;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so field changes never mark this binding dirty.
		return false;
	}

  /**
   * Generic callers get false here and must use setHistoryClickListener.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
