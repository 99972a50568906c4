/*
 * Holds the one items LinearLayout of a reports layout. With 0 observed fields and no variables,
 * its content is set on that layout directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsReportsViewBinding extends ViewDataBinding {

	public final LinearLayout itemsLayout;

	public MsReportsViewBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout itemsLayout) {
		super(_bindingComponent, _root, 0);
		this.itemsLayout = itemsLayout;
	}
}
