/*
 * Binds a border row made of a LinearLayout root and one TextView, taken from a two-slot array.
 * setBorderItem stores the item and sets bit 0x1. executeBindings then reads the item's count text
 * and writes it to the TextView. This binding uses no adapter from the binding component, so it
 * never checks for one at construction.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MatchingPropertyListItemBorderBindingImpl extends MatchingPropertyListItemBorderBinding  {

    public final android.widget.TextView mboundView1;
    public long mDirtyFlags = -1L;

    public MatchingPropertyListItemBorderBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private MatchingPropertyListItemBorderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the text even before any item is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 101 leaves mBorderItem unchanged and returns false.
        if (101 == variableId) {
            setBorderItem((jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.BorderItemVariable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setBorderItem(jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.BorderItemVariable BorderItem) {
        this.mBorderItem = BorderItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.BorderItemVariable borderItem = mBorderItem;
        // Stays null when there is no item, so the text view is given null rather than being
        // skipped.
        java.lang.String borderItemTitle = null;

        // Mask 0x3 covers the item bit and the full-refresh bit. Example: invalidateAll before any
        // setBorderItem gives flags 0x2, the item is null, and setText receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (borderItem != null) {
                    // read borderItem.title
                    borderItemTitle = borderItem.getItemCountText();
                }
        }
        // Uses the same mask as the read above, so text is written in exactly the passes that
        // computed it.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, borderItemTitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): borderItem
        flag 1 (0x2L): null
    flag mapping end*/
}
