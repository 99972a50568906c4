/*
 * Shows a count and a sort name in a row of two text views. The public constructor maps three
 * tagged views. The private one passes slot 2 to the base class as countTextView, keeps slot 1 as
 * subTextView, then marks everything dirty. setCountSortItem stores the item, sets bit 0x1 and
 * schedules executeBindings, which reads both strings from the item and writes them to the two
 * views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RentPropertyListActivityCountBindingImpl extends RentPropertyListActivityCountBinding  {

    /**
     * Receives the item's count text as a SpannableStringBuilder, so any spans in it reach the
     * view.
     */
    @NonNull
    public final android.widget.TextView subTextView;

    public RentPropertyListActivityCountBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: slot 0 holds a LinearLayout, slot 1 subTextView and slot 2 countTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private RentPropertyListActivityCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            ,(android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.subTextView = (android.widget.TextView) bindings[1];
        this.subTextView.setTag(null);
        // countTextView was assigned by the base constructor, so its tag can be cleared only after
        // super returns.
        this.countTextView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass binds, writing null text while no item is set.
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
    public final void setCountSortItem(@Nullable jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.CountSortItemVariable CountSortItem) {
        this.mCountSortItem = CountSortItem;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x3 mask, so any item change rebinds both views.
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
        java.lang.String countSortItemSortName = null;
        jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.CountSortItemVariable countSortItem = mCountSortItem;
        android.text.SpannableStringBuilder countSortItemCountText = null;

        // Either bit passes: 0x1 & 0x3 = 1 after the setter, and 0x2 & 0x3 = 2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                if (countSortItem != null) {
                    // read countSortItem.sortName
                    countSortItemSortName = countSortItem.getSort();
                    // read countSortItem.countText
                    countSortItemCountText = countSortItem.getCount();
                }
        }
        // countTextView shows the sort name from getSort, and subTextView shows the count text
        // from getCount.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTextView, countSortItemCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTextView, countSortItemSortName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countSortItem
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
