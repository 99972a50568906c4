/*
 * Is the abstract base for one border row in the property list. It holds a single
 * BorderItemVariable, which setBorderItem writes, getBorderItem returns unchanged, and the
 * subclass turns into the row's text.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;

public abstract class MatchingPropertyListItemBorderBinding extends ViewDataBinding {

	public MatchingPropertyListActivity.BorderItemVariable mBorderItem;

	public MatchingPropertyListItemBorderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setBorderItem(MatchingPropertyListActivity.BorderItemVariable borderItem);

    public MatchingPropertyListActivity.BorderItemVariable getBorderItem() {
        return mBorderItem;
    }
}
