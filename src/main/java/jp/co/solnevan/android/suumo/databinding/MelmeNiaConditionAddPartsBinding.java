/*
 * Declares the typed binding for one destination entry row, with final references to a marker
 * image, a station text field with its clear icon, and time and transfer cards. The row's content
 * comes from a single DestinationVariable kept in the public destinationVariable field; callers
 * hand it over through setDestinationVariable, whose subclass implementation also schedules the
 * views to be refreshed from it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables;

public abstract class MelmeNiaConditionAddPartsBinding extends ViewDataBinding {

	// variables

	public MelmeNiaConditionVariables.DestinationVariable destinationVariable;

	// views
	public final ImageView firstDestinationImageView;
	public final ImageView inputStationClearImageView;
	public final MaterialCardView inputTimeCardView;
	public final MaterialCardView inputTransferCardView;
	public final BackDetectableEditText inputStationEditText;

	// Constructor.

	public MelmeNiaConditionAddPartsBinding(final DataBindingComponent bindingComponent, final View root, final ImageView firstDestinationImageView, final ImageView inputStationClearImageView, final MaterialCardView inputTimeCardView, final MaterialCardView inputTransferCardView, final BackDetectableEditText inputStationEditText) {
		// With zero observable fields, changes made inside a DestinationVariable are not seen; the
		// row refreshes only when the setter or invalidateAll is called again.
		super(bindingComponent, root, 0);

		this.firstDestinationImageView = firstDestinationImageView;
		this.inputStationClearImageView = inputStationClearImageView;
		this.inputTimeCardView = inputTimeCardView;
		this.inputTransferCardView = inputTransferCardView;
		this.inputStationEditText = inputStationEditText;
	}

	public abstract void setDestinationVariable(MelmeNiaConditionVariables.DestinationVariable destinationVariable);
}
