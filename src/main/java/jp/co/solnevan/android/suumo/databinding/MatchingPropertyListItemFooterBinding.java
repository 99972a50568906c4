/*
 * Is the abstract base for a list footer binding. It exposes one read-more view fixed at
 * construction and declares no bound variables, so there are no setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListReadMoreView;

public abstract class MatchingPropertyListItemFooterBinding extends ViewDataBinding {

	public final MatchingPropertyListReadMoreView readMoreView;

	public MatchingPropertyListItemFooterBinding(DataBindingComponent bindingComponent,
													View root,
													MatchingPropertyListReadMoreView readMoreView) {
		super(bindingComponent, root, 0);
		this.readMoreView = readMoreView;
	}

}
