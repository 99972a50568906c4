/*
 * Shows a sort item's getSort() text in titleView and passes whether that text is empty to
 * setGone. The constructor takes the view directly and does not call invalidateAll, so nothing is
 * written until setSortItem or invalidateAll runs. The bits are 0x1 for the sort item and 0x2 for
 * a full rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;

public class MatchingPropertyListSortBindingImpl extends MatchingPropertyListSortBinding {


    public MatchingPropertyListSortBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, titleView);
        setRootTag(root);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    public final void setSortItem(MatchingPropertyListActivity.SortItemVariable SortItem) {

        this.mSortItem = SortItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MatchingPropertyListActivity.SortItemVariable sortitem = this.mSortItem;
        String sortItemTitle = null;
        boolean propertyItemTitleIsEmpty = false;

        // Both tests use 0x3, so either a new sort item or a full rebind recomputes the title and
        // applies it again.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                    if (sortitem != null) {
                        // read sortItem.title
                        sortItemTitle = sortitem.getSort();
                    }


                // A null title leaves the flag false, so only a non-null title of length zero
                // passes true to setGone; a null sort item also gives a null title and false.
                if (sortItemTitle != null) {
                    // read sortItem.title.isEmpty()
                    propertyItemTitleIsEmpty = sortItemTitle.isEmpty();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sortItemTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.titleView, propertyItemTitleIsEmpty);
        }
    }

    /**
     * Starts at 0, so hasPendingBindings is false until a setter or invalidateAll sets a bit.
     */
    public long dirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
