/*
 * Declares the typed binding for one section layout, holding final references to its picture view,
 * property name and code texts, info table, room layouts container and view, and a more button; no
 * variables are declared, and the subclass supplies the rebind methods.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView;

public abstract class MsDescriptionActivityPeriodSectionBinding extends ViewDataBinding {

	// views
	public final DgMsInfoTable infoTable;
	public final Button moreButton;
	public final PictView pictView;
	public final TextView propertyCodeTextView;
	public final TextView propertyNameTextView;
	public final LinearLayout roomLayoutsLayout;
	public final MsRoomLayoutsView roomLayoutsView;

	// Constructor.

	public MsDescriptionActivityPeriodSectionBinding(final DataBindingComponent bindingComponent, final View root, final DgMsInfoTable infoTable, final Button moreButton, final PictView pictView, final TextView propertyCodeTextView, final TextView propertyNameTextView, final LinearLayout roomLayoutsLayout, final MsRoomLayoutsView roomLayoutsView) {
		// No observable fields are tracked, so the section changes only through direct calls on
		// these views.
		super(bindingComponent, root, 0);

		this.infoTable = infoTable;
		this.moreButton = moreButton;
		this.pictView = pictView;
		this.propertyCodeTextView = propertyCodeTextView;
		this.propertyNameTextView = propertyNameTextView;
		this.roomLayoutsLayout = roomLayoutsLayout;
		this.roomLayoutsView = roomLayoutsView;
	}
}
