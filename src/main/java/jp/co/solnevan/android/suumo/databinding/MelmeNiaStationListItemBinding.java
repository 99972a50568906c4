/*
 * Declares the typed binding for one station list row, holding final references to its divider
 * view and its name text; no variables are declared.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MelmeNiaStationListItemBinding extends ViewDataBinding {

	// views
	public final View dividerView;
	public final TextView nameTextView;

	// Constructor.

	public MelmeNiaStationListItemBinding(final DataBindingComponent bindingComponent, final View root, final View dividerView, final TextView nameTextView) {
		// No observable fields are tracked.
		super(bindingComponent, root, 0);

		this.dividerView = dividerView;
		this.nameTextView = nameTextView;
	}
}
