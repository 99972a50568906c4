/*
 * Binds a click handler to the condition row: the constructor finds the views through mapBindings,
 * setClickListener stores the handler and sets bit 0, and executeBindings passes it to the
 * adapter's safeClick method for conditionLayout. invalidateAll sets bit 1, so the first rebind
 * after construction calls safeClick with a null handler until one is set. Only the handler is
 * bound; this binding writes no text.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListClickHandler;

public class MsConditionTextViewBindingImpl extends MsConditionTextViewBinding {

	// SPARSE

	public static final SparseIntArray viewIdIndexes;
	static {
		viewIdIndexes = new SparseIntArray();
		// Only the TextView is found by id, at slot 2; slot 0 (the outer layout) and slot 1 (the
		// condition layout) come from binding tags.
		viewIdIndexes.put(R.id.condition_textView, 2);
	}

	// dirty flag

	public long dirtyFlags = -1;

	// views
	public final LinearLayout conditionLayout;

	// Constructor.

	public MsConditionTextViewBindingImpl(final View root, final DataBindingComponent bindingComponent) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
	}

	private MsConditionTextViewBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, (TextView)bindings[2]);
		// Fails at construction when the component is null, because executeBindings calls
		// safeClick on its SuumoBindingAdapterImpl.
		ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
		((LinearLayout)bindings[0]).setTag(null);
		this.conditionLayout = (LinearLayout)bindings[1];
		this.conditionLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	// Methods.

	@Override
	public final void setClickListener(final View.OnClickListener clickListener) {
		// The cast requires an MsPropertyListClickHandler; any other OnClickListener throws
		// ClassCastException here, before the field or the flags change.
		this.clickHandler = (MsPropertyListClickHandler)clickListener;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		// binding id of the click listener variable
		notifyPropertyChanged(231);
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (dirtyFlags != 0);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {

		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		final MsPropertyListClickHandler clickHandler = this.clickHandler;
		// Runs on bit 0 or bit 1, so either a new handler or a full invalidation applies the
		// handler to conditionLayout again.
		if((dirtyFlags & 3) != .0) {
			mBindingComponent.getSuumoBindingAdapterImpl().safeClick(conditionLayout, clickHandler);
		}
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		boolean isChanged = false;
		return isChanged;
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
