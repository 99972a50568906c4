/*
 * Declares the typed binding for a station list layout, keeping final references to its header
 * view and its ListView; a subclass supplies the rebind methods.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;

public abstract class MelmeNiaStationListActivityBinding extends ViewDataBinding {

	// views
	public final HeaderView headerView;
	public final ListView stationListView;

	// Constructor.

	public MelmeNiaStationListActivityBinding(final DataBindingComponent bindingComponent, final View root, final HeaderView headerView, final ListView stationListView) {
		// No observable fields are tracked.
		super(bindingComponent, root, 0);

		this.headerView = headerView;
		this.stationListView = stationListView;
	}
}
