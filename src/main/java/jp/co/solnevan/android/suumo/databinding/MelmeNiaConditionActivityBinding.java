/*
 * Holds typed, final references to the views of one activity layout: the toolbar, a scrolling
 * content layout, the destination container, the add-station row with its card, a filter view, and
 * the footer with its button. The subclass MelmeNiaConditionActivityBindingImpl builds it from
 * views it already holds and supplies the rebind methods, and outside code reaches each view
 * through these public fields instead of looking it up by id.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

public abstract class MelmeNiaConditionActivityBinding extends ViewDataBinding {

	// views
	public final MaterialCardView addStationButtonCardView;
	public final LinearLayout addStationLayout;
	public final View commutingFilterView;
	public final LinearLayout destinationContainerLayout;
	public final MsButtonView footerButton;
	public final LinearLayout footerLayout;
	public final NonMultipleLinearLayout scrollContentLayout;
	public final Toolbar toolbar;

	// Constructor.

	public MelmeNiaConditionActivityBinding(final DataBindingComponent bindingComponent, final View root, final MaterialCardView addStationButtonCardView, final LinearLayout addStationLayout, final View commutingFilterView, final LinearLayout destinationContainerLayout, final MsButtonView footerButton, final LinearLayout footerLayout, final NonMultipleLinearLayout scrollContentLayout, final Toolbar toolbar) {
		// The 0 passed on is the number of observable fields the binding tracks, so no observable
		// object is watched and onFieldChange in the subclass has nothing to handle.
		super(bindingComponent, root, 0);

		this.addStationButtonCardView = addStationButtonCardView;
		this.addStationLayout = addStationLayout;
		this.commutingFilterView = commutingFilterView;
		this.destinationContainerLayout = destinationContainerLayout;
		this.footerButton = footerButton;
		this.footerLayout = footerLayout;
		this.scrollContentLayout = scrollContentLayout;
		this.toolbar = toolbar;
	}
}
