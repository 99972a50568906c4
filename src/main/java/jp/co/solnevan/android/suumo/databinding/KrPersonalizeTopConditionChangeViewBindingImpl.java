/*
 * Binds the condition-change layout, a LinearLayout root holding one Button, to a single click
 * handler. setConditionChangeHandler stores the handler, sets bit 0x1 and requests a rebind.
 * executeBindings then attaches the handler to the button whenever that bit or the full-refresh
 * bit 0x2 is set. The constructor ends with invalidateAll, so the first pass always writes the
 * current handler, even if it is still null.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopClickListener;

/** kr パーソナライズトップ画面配下の条件変更用ViewBindingImpl */
public class KrPersonalizeTopConditionChangeViewBindingImpl extends KrPersonalizeTopConditionChangeViewBinding {

	/**
	 * The only view that executeBindings touches.
	 */
	public final Button mboundView1;
	/**
	 * Bit 0x1 marks a new handler and 0x2 a full refresh. The -1L start value is overwritten by
	 * invalidateAll in the constructor.
	 */
	public long mDirtyFlags = -1L;

	public KrPersonalizeTopConditionChangeViewBindingImpl(View root, @Nullable DataBindingComponent component) {
		// Builds a 2-slot array from tagged views only: the root in slot 0 and the button in slot
		// 1.
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
	}
	
	private KrPersonalizeTopConditionChangeViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
		// Zero observable local fields, consistent with onFieldChange returning false.
		super(component, root, 0);

		// The root only needs its mapping tag cleared, so it stays a local variable.
		LinearLayout mboundView0 = (LinearLayout) bindings[0];
		mboundView0.setTag(null);
		mboundView1 = (Button) bindings[1];
		mboundView1.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void setConditionChangeHandler(@Nullable View.OnClickListener ConditionChangeHandler) {
		// A null argument passes the cast, and the next executeBindings removes the button's click
		// listener.
		this.conditionChangeHandler = (KrPersonalizeTopClickListener)ConditionChangeHandler;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(230);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopClickListener conditionChangeHandler = this.conditionChangeHandler;

		// Mask 0x3 covers both the setter bit 0x1 and the invalidate bit 0x2.
		if ((dirtyFlags & 0x3L) != 0) {
			this.mboundView1.setOnClickListener(conditionChangeHandler);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			// True while either bit remains set.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Replaces any pending bit with 0x2, which the single mask in executeBindings
			// includes.
			mDirtyFlags = 0x2L;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so this never requests a rebind.
		return false;
	}

  /**
   * A false return tells generic callers to use setHistoryClickListener instead.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
