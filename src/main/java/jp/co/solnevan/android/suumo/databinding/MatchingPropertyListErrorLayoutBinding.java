/*
 * Is the abstract base for the error-state layout binding. It keeps a list-screen click listener
 * and a nullable Boolean for visibility, both set by the subclass's setters and pushed to views in
 * its binding pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListClickListener;

public abstract class MatchingPropertyListErrorLayoutBinding extends ViewDataBinding {

	public MatchingPropertyListClickListener mClickListener;

	public Boolean mShowing;

	public MatchingPropertyListErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setClickListener(View.OnClickListener clickListener);
	public abstract void setShowing(Boolean showing);

}
