/*
 * Holds the single week text view of a header item layout; with 0 observed fields passed to the
 * superclass there is nothing for the binding to observe.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsQuickVisitInfoViewHeaderItemBinding extends ViewDataBinding {

	public final TextView weekTextView;

	public MsQuickVisitInfoViewHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, TextView weekTextView) {
		super(_bindingComponent, _root, 0);
		this.weekTextView = weekTextView;
	}
}
