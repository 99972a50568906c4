/*
 * Declares the typed binding for a clickable condition row: it keeps the condition TextView and a
 * public clickHandler field, which the subclass fills from setClickListener and applies on the
 * next rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListClickHandler;

public abstract class MsConditionTextViewBinding extends ViewDataBinding {

	// variables

	public MsPropertyListClickHandler clickHandler;

	// views
	public final TextView conditionTextView;

	// Constructor.

	public MsConditionTextViewBinding(final DataBindingComponent bindingComponent, final View root, final TextView conditionTextView) {
		super(bindingComponent, root, 0);

		this.conditionTextView = conditionTextView;
	}

	/**
	 * Implementations decide which listener types they accept.
	 */
	public abstract void setClickListener(View.OnClickListener clickListener);
}
