/*
 * Holds the single week text view of a header item layout and passes 0 observed fields to the
 * superclass, so the binding has nothing to observe.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsQuickVisitInfoDaysViewHeaderItemBinding extends ViewDataBinding {

	public final TextView weekTextView;

    public MsQuickVisitInfoDaysViewHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, TextView weekTextView) {
        super(_bindingComponent, _root, 0);
        this.weekTextView = weekTextView;
    }

}
